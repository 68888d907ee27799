/*
 * Header row for an input setting, carrying a title plus an input type, a minimum and maximum
 * length and a flags int. All values are fixed at construction.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;

public class InputTitleSettingItem implements ItemViewModel {
    private int itemId;
    private String title;
    private int inputType;
    private int maxLength;
    private int minLength;
    private int flags;

    public InputTitleSettingItem(int itemId, String summary, int inputType, int maxLength, int minLength, int flags) {
        this.itemId = itemId;
        // The constructor's summary argument is stored as the title, and getSummary simply returns
        // that same title.
        this.title = summary;
        this.inputType = inputType;
        this.maxLength = maxLength;
        // minLength and maxLength are not checked against each other, so a minimum greater than
        // the maximum is kept as given.
        this.minLength = minLength;
        this.flags = flags;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return getTitle();
    }


    public int getInputType() {
        return inputType;
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfInputTitle(this);
    }
}
