/*
 * Mutable row model for one peripheral device: its type, a running number among devices of that
 * type, and selected and active flags. All of these are filled in through setters.
 */
package ru.melritra.pan.pandorabt.adapter.entity.periph;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralType;

public class PeripheralDeviceItem implements ItemViewModel {
    private int itemId;
    /**
     * PeripheralDeviceItemMapper sets this from the device's active state, while active below
     * takes the device's connected state.
     */
    private boolean selected;
    /**
     * Position within a run of equal types, starting at 1, as computed by the mapper.
     */
    private int count;
    private PeripheralType type;
    private boolean active;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public PeripheralType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int getId() {
        return itemId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setType(PeripheralType type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfPeripheralDevice(this);
    }

    public String getDisplayName() {
        return null;
    }
}
