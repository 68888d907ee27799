/*
 * Lockable on/off setting row. The constructor fills the inherited row and protection fields plus
 * two state labels, and accept reports the row as the protected boolean switch type.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * On/off switch row that can be locked; onText and offText are the labels shown for the two
 * states.
 */
public class BooleanSwitchProtectedSettingItem extends ProtectedTableSettingItem<Boolean> {
    private String onText;
    private String offText;

    public BooleanSwitchProtectedSettingItem(int itemId, String title, String summary, String description,
                                             boolean locked, String lockMessage, Boolean value,
                                             String onText, String offText) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        // locked and lockMessage are the inherited protection fields; this class only sets them
        // and never reads them.
        this.locked = locked;
        this.lockMessage = lockMessage;
        // The value is a boxed Boolean, so null is accepted and stored, while locked is a
        // primitive that is always true or false.
        this.value = value;
        this.onText = onText;
        this.offText = offText;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfBooleanSwitchProtected(this);
    }

    /**
     * The label is returned exactly as passed in; no fallback text is provided when it is null.
     */
    public String getOnText() {
        return onText;
    }

    public String getOffText() {
        return offText;
    }
}
