/*
 * Setting row whose value is one ScheduleDay; it assigns the inherited row fields directly and
 * reports itself as the autostart schedule day type through accept.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * One weekday of the autostart schedule; the ScheduleDay value is changed in place by the row.
 */
public class AutostartScheduleDaySettingItem extends TableSettingItem<ScheduleDay> {

    public AutostartScheduleDaySettingItem(int itemId, String title, String summary, String description,
                                           ScheduleDay value) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        this.description = description;
        // The ScheduleDay is kept by reference, not copied, so this item and whoever built it see
        // the same object and its changes.
        this.value = value;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfAutostartScheduleDay(this);
    }
}
