/*
 * Unlockable on/off setting row; the constructor fills the inherited row fields and the two state
 * labels, and accept reports the plain boolean switch type.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Unprotected on/off switch row with the same labels as BooleanSwitchProtectedSettingItem.
 */
public class BooleanSwitchSettingItem extends TableSettingItem<Boolean> {
    private String onText;
    private String offText;

    public BooleanSwitchSettingItem(int itemId, String title, String summary, String description, Boolean value,
                                    String onText, String offText) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        // The value is boxed, so a null passes through to whatever reads it; no default is applied
        // here.
        this.value = value;
        this.onText = onText;
        this.offText = offText;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfBooleanSwitch(this);
    }

    /**
     * The on and off labels are stored unchanged and are never swapped or checked.
     */
    public String getOnText() {
        return onText;
    }

    public String getOffText() {
        return offText;
    }
}
