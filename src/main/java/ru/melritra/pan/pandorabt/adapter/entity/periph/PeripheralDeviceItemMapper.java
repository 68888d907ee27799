/*
 * Turns a list of peripheral devices into row items in the same order, numbering consecutive
 * devices of one type.
 */
package ru.melritra.pan.pandorabt.adapter.entity.periph;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralDevice;
import ru.melritra.pan.pandorabt.entity.peripheral.PeripheralType;
import ru.melritra.pan.pandorabt.helper.converter.BaseMapper;

public class PeripheralDeviceItemMapper extends BaseMapper<List<ItemViewModel>, List<PeripheralDevice>> {
    @Override
    public List<ItemViewModel> map(List<PeripheralDevice> entity) {
        try {
            List<ItemViewModel> data = new ArrayList<>();
            PeripheralType lastType = null;
            int count = 1;
            for (PeripheralDevice device : entity) {
                PeripheralDeviceItem item;
                // Each type is compared by reference and only with the previous device, so types
                // A, A, B, A give counts 1, 2, 1, 1. A device with a null type always resets the
                // count to 1.
                if (lastType != null && lastType == device.getPeripheralType()) {
                    ++count;
                } else {
                    count = 1;
                    lastType = device.getPeripheralType();
                }
                item = new PeripheralDeviceItem();
                item.setItemId(device.getCode());
                item.setCount(count);
                item.setType(device.getPeripheralType());
                item.setSelected(device.getActive());
                item.setActive(device.getConnected());
                data.add(item);
            }
            return data;
        } catch (Exception e){
            return null;
        }
    }
}
