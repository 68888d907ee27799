/*
 * Immutable menu entry that holds a title resource id and two flags, with no behaviour of its own.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

/**
 * Entry of the signal settings menu, with a string resource id for the title; secured entries are
 * covered by the security overlay.
 */
public class SignalSettingItem {
    private int title;
    /**
     * transIcon is only stored and returned by hasTransIcon.
     */
    private boolean transIcon;
    private boolean secured;

    /**
     * All three values are fixed here, since the class has no setters.
     */
    public SignalSettingItem(int title, boolean transIcon, boolean secured) {
        this.title = title;
        this.transIcon = transIcon;
        this.secured = secured;
    }

    public int getTitle() {
        return title;
    }

    public boolean hasTransIcon() {
        return transIcon;
    }

    public boolean isSecured() {
        return secured;
    }
}
