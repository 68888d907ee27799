/*
 * Immutable entry pairing an int id and a title with the AbstractFragment it shows. All three are
 * set once in the constructor and only read afterwards.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.fragment.AbstractFragment;

public class AdvancetSettingItem {
    private int itemId;
    private String title;
    /**
     * Held by reference, so every call to getFragment returns this same fragment instance.
     */
    private AbstractFragment fragment;

    public AdvancetSettingItem(int itemId, String title, AbstractFragment fragment) {
        this.itemId = itemId;
        this.title = title;
        this.fragment = fragment;
    }

    public AbstractFragment getFragment() {
        return fragment;
    }


    public String getTitle() {
        return title;
    }



    public int getItemId() {
        return itemId;
    }

}
