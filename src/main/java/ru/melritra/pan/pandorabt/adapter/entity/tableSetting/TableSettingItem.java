/*
 * Base for setting rows in a table list: it keeps an id, title, summary, description and a typed
 * value, and serves them as an ItemViewModel whose id is the item id.
 */
package ru.melritra.pan.pandorabt.adapter.entity.tableSetting;

import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;

public abstract class TableSettingItem<T> implements ItemViewModel {
    /**
     * Package-private so subclass constructors in this package assign the fields directly; only
     * value has a setter.
     */
    int itemId;
    String title;
    String summary;
    T value;
    String description;

    public void setValue(T value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public T getValue() {
        return value;
    }

    @Override
    public int getId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
