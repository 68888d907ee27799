/*
 * Gives every unit screen the same start: the subclass builds its views in initContent, then the
 * Bluetooth service is bound. When the service becomes ready or reports an update, the connected
 * flag is refreshed, and goHome then tells subclasses whether the unit may be talked to now.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.service.BluetoothService;

/**
 * Base of every unit screen: builds the content after injection and binds the Bluetooth service
 * (started by MainActivity) through the application context, which is also the context the base
 * class unbinds with.
 */
public abstract class BasicActivity extends AbstractSupportBluetoothServiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is built before binding, since subclasses update views made here from their
        // service callbacks.
        initContent(savedInstanceState);
        bindBluetoothService();
    }

    /**
     * Binds only: a start makes the service connect anew, which the screens opened from the main
     * screen take as a lost link and close.
     */
    protected void bindBluetoothService() {
        Intent intent = new Intent(getApplicationContext(), BluetoothService.class);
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
        // The flag is refreshed before goHome is asked below, and every later service update
        // refreshes it again.
        updateConnectedFlag();
        // A screen bound after the session has started gets the unit's mode (with its fragments)
        // as the screens bound before got it at the start, and starts its exchange.
        if (goHome()) EventBus.getDefault().post(new ServiceUpdateEvent("device_type"));
    }

    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent event) {
        super.onServiceUpdateEvent(event);
        updateConnectedFlag();
    }
}
