/*
 * Table-setting row showing a title and a summary, with a flag telling the view whether to center
 * it.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

public class CenterTitleSettingItem extends TableSettingItem<String> {

private boolean centered;

    public CenterTitleSettingItem(int itemId, String title, String summary, boolean centered) {
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
        // The summary also becomes the item's value, so both read back the same String.
        this.value = summary;
        this.centered = centered;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfCenterTitle(this);
    }

    public boolean isCentered() {
        return centered;
    }

}
