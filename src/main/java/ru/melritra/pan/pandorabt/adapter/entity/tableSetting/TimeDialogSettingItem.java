/*
 * Setting row holding an Integer time that accept reports as the time dialog type.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Time of day counted in minutes since midnight, edited with a time picker.
 */
public class TimeDialogSettingItem extends TableSettingItem<Integer> {

    public TimeDialogSettingItem(int itemId, String title, String summary, String description,
                                 int value) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        // For example, 7:30 is stored as 450 (7 × 60 + 30), and 23:59 as 1439.
        this.value = value;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfTimeDialog(this);
    }
}
