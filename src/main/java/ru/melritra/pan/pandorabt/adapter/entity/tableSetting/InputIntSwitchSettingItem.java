/*
 * Lockable integer setting row that also carries a separate int switchValue, with view-type lookup
 * routed to typeOfInputIntSwitch.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class InputIntSwitchSettingItem extends ProtectedTableSettingItem<Integer> {
    private int switchValue;

    public InputIntSwitchSettingItem(int itemId, String title, String summary, boolean locked, String blockedMessage, Integer value,
                                     int switchValue) {
        this.itemId = itemId;
        // Arguments shift by one slot: title fills summary and summary fills description. The
        // constructor does not assign the inherited title field.
        this.summary = title;
        this.description = summary;
        this.value = value;
        this.lockMessage = blockedMessage;
        this.locked = locked;
        this.switchValue = switchValue;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfInputIntSwitch(this);
    }

    public int getSwitchValue() {
        return switchValue;
    }
}
