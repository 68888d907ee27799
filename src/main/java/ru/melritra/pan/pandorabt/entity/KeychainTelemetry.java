/*
 * Wraps the keychain list from one reply and keeps the caller's list itself.
 */
package ru.melritra.pan.pandorabt.entity;

import java.util.ArrayList;

public class KeychainTelemetry {

    private ArrayList<Keychain> keychains;

    public KeychainTelemetry(ArrayList<Keychain> keychains){
        this.keychains = keychains;
    }

    public ArrayList<Keychain> getKeychains() {
        return keychains;
    }
}
