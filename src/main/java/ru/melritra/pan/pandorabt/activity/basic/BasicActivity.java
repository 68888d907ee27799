package ru.melritra.pan.pandorabt.activity.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.service.BluetoothService;

/**
 * Base of every unit screen: builds the content after injection and binds the Bluetooth service
 * through the application context, which is also the context the base class unbinds with.
 */
public abstract class BasicActivity extends AbstractSupportBluetoothServiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
        bindBluetoothService();
    }

    protected void bindBluetoothService() {
        Intent intent = new Intent(getApplicationContext(), BluetoothService.class);
        getApplicationContext().startService(intent);
        getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * True while the unit is connected, its notifications are on and it runs in BASE mode
     * (state 1), i.e. when the screen may exchange data with it.
     */
    protected boolean goHome() {
        return isActive() && getStatus() == 1;
    }

    @Override
    protected void onServiceReady() {
        super.onServiceReady();
        updateConnectedFlag();
    }

    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent event) {
        super.onServiceUpdateEvent(event);
        updateConnectedFlag();
    }
}
