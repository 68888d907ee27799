/*
 * Read-only title row whose string is stored as both summary and value; a later setValue changes
 * only value, and the summary keeps the constructor's string.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class TitleSettingItem extends TableSettingItem<String> {
    public TitleSettingItem(int itemId, String title, String value) {
        this.itemId = itemId;
        this.title = title;
        this.summary = value;
        this.value = value;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfTitle(this);
    }
}
