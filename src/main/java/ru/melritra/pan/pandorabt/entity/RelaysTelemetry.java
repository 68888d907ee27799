/*
 * Wraps the relay list from one reply and holds the caller's list itself, not a copy.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.ArrayList;

public class RelaysTelemetry {

    private ArrayList<Relay> relays;

    public RelaysTelemetry(ArrayList<Relay> relays){
        this.relays = relays;
    }

    public ArrayList<Relay> getRelays() {
        return relays;
    }

}
