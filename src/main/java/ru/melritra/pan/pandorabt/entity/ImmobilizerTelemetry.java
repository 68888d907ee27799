/*
 * Groups the beacon and relay lists and the raw bytes of one immobilizer reply. Every field is
 * null until its setter is called. The raw bytes can be set but are not returned by any getter
 * here.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.ArrayList;

public class ImmobilizerTelemetry {

    private ArrayList<Beacon> beacons;
    private ArrayList<Relay> relays;
    private byte[] raw;

    public ArrayList<Beacon> getBeacons() {
        return beacons;
    }

    public ArrayList<Relay> getRelays() {
        return relays;
    }

    /**
     * The list is stored as given; later changes by the caller are visible here.
     */
    public void setBeacons(ArrayList<Beacon> beacons) {
        this.beacons = beacons;
    }

    public void setRelays(ArrayList<Relay> relays) {
        this.relays = relays;
    }

    public void setRaw(byte[] raw) {
        this.raw = raw;
    }
}
