package ru.melritra.pan.pandorabt.adapter.entity;

import android.content.Intent;

/**
 * Entry in the main settings list, with a string resource id for the title, a drawable resource id
 * for the icon and the Intent it starts.
 */
public class MainSettingItem {
    private int titleResId;
    private int iconResId;
    private Intent intent;

    public MainSettingItem(int titleResId, int iconResId, Intent intent) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.intent = intent;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getIconResId() {
        return iconResId;
    }
}
