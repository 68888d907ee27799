/*
 * Wraps the beacon list from one telemetry reply; it keeps the caller's list itself, not a copy.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.ArrayList;

public class BeaconsTelemetry {

    private ArrayList<Beacon> beacons;

    public BeaconsTelemetry(ArrayList<Beacon> beacons){
        this.beacons = beacons;
    }

    public ArrayList<Beacon> getBeacons() {
        return beacons;
    }
}
