/*
 * Lockable integer setting row with a separate int switchValue, built exactly like
 * InputIntSwitchSettingItem but dispatching to typeOfOutputIntSwitch.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class OutputIntSwitchSettingItem extends ProtectedTableSettingItem<Integer> {
    private int switchValue;

    public OutputIntSwitchSettingItem(int itemId, String title, String summary, boolean locked, String blockedMessage, Integer value,
                                      int switchValue) {
        this.itemId = itemId;
        // Title goes into summary and summary into description; this constructor leaves the
        // inherited title field unassigned.
        this.summary = title;
        this.description = summary;
        this.value = value;
        this.lockMessage = blockedMessage;
        this.locked = locked;
        this.switchValue = switchValue;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfOutputIntSwitch(this);
    }

    public int getSwitchValue() {
        return switchValue;
    }
}
