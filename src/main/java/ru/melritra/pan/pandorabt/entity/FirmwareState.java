/*
 * Immutable snapshot of a firmware transfer, set once in the constructor and only read back
 * through getters. Progress can be shown as index out of count while the state is 0.
 */
package ru.melritra.pan.pandorabt.entity;

/**
 * Progress of a firmware transfer: state 0 = sending, 2 = finished, 3 = error; packet count and
 * index of the packet being sent (-1 when none).
 */
public class FirmwareState {

    private final int state;
    private final int count;
    private final int index;

    public FirmwareState(int state, int count, int index) {
        this.state = state;
        this.count = count;
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }
}
