/*
 * Header row for an output setting, holding a title, a flags int and a position. All three are
 * fixed at construction, and the view type comes from typeOfOutputTitle.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;

public class OutputTitleSettingItem implements ItemViewModel {
    private int itemId;
    private String title;
    private int flags;
    private int position;

    public OutputTitleSettingItem(int itemId, String summary, int flags, int position) {
        this.itemId = itemId;
        // The constructor's summary argument becomes the title, the only text this item holds.
        this.title = summary;
        this.flags = flags;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getFlags() {
        return flags;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfOutputTitle(this);
    }
}
