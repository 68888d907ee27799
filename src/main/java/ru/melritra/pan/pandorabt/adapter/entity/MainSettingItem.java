package ru.melritra.pan.pandorabt.adapter.entity;

import android.content.Intent;

/**
 * Entry in the main settings list, with a string resource id for the title and the Intent it
 * starts.
 */
public class MainSettingItem {
    private int itemId;
    private int titleResId;
    private Intent intent;

    public MainSettingItem(int itemId, int titleResId, Intent intent) {
        this.itemId = itemId;
        this.titleResId = titleResId;
        this.intent = intent;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getItemId() {
        return itemId;
    }
}
