/*
 * Immutable row model for one diagnostic error; accept hands it to TypeFactory.typeOfDtcError, so
 * the factory decides this row's layout and holder.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Row for one diagnostic error: its text and the warning that goes with it.
 */
public class DtcErrorViewModel implements ItemViewModel {
    private int itemId;
    private String title;
    private String description;

    /**
     * Title and description are kept exactly as supplied, and nulls are not replaced.
     */
    public DtcErrorViewModel(int itemId, String title, String description) {
        this.itemId = itemId;
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfDtcError(this);
    }
}
