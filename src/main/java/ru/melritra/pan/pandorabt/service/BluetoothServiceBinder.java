/*
 * Local binder that gives bound clients a direct reference to the BluetoothService instance it was
 * built with.
 */
package ru.melritra.pan.pandorabt.service;

import android.os.Binder;

public class BluetoothServiceBinder extends Binder {

    BluetoothService service;

    public BluetoothServiceBinder(BluetoothService service) {
        this.service = service;
    }

    public BluetoothService getService(){
        return this.service;
    }
}
