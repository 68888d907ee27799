/*
 * Immutable pair of resource ids that SelectExplorerAdapter reads to draw one row of the picker.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

/**
 * Entry of the image source picker, with a drawable resource id for the icon and a string resource
 * id for the title.
 */
public class ExplorerItem {
    private int iconResId;
    private int titleResId;

    /**
     * An icon id of 0 leaves the row without an icon, because
     * setCompoundDrawablesWithIntrinsicBounds treats 0 as no drawable.
     */
    public ExplorerItem(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
