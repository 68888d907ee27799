/*
 * Base dialog that listens on the default EventBus only while resumed, registering in onResume and
 * unregistering in onPause so the two calls stay paired. The two empty @Subscribe handlers mean
 * every subclass has something to register, since EventBus rejects a subscriber with no @Subscribe
 * methods. Subclasses override them to react on the main thread.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

@SuppressWarnings("unused")
public abstract class AbstractBluetoothDialog extends DialogFragment {

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        // Placed here rather than in onCreateDialog because the dialog window exists by this
        // point.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBluetoothState(ServiceUpdateEvent event) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {}
}
