/*
 * Immutable row model for one log entry; accept hands it to TypeFactory.typeOfSignalLog to pick
 * the row's view type.
 */
package ru.melritra.pan.pandorabt.adapter.entity;

import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;

/**
 * Row of the signal log: the time the entry arrived and its text.
 */
public class SignalLogViewModel implements ItemViewModel {
    private int itemId;
    /**
     * The time is kept as ready-made text, so this class does no parsing or formatting.
     */
    private String time;
    private String data;

    /**
     * Both strings are stored exactly as passed.
     */
    public SignalLogViewModel(int itemId, String time, String data) {
        this.itemId = itemId;
        this.time = time;
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public String getData() {
        return data;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public int accept(TypeFactory typeFactory) {
        return typeFactory.typeOfSignalLog(this);
    }
}
