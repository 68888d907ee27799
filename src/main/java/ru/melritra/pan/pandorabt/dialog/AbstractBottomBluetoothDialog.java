/*
 * Bottom-sheet counterpart of the plain Bluetooth dialog base: EventBus registration spans
 * onResume to onPause, and the two no-op main-thread @Subscribe handlers are there for subclasses
 * to override. Because the handlers are always declared, registration never fails for lack of
 * subscriber methods.
 */
package ru.melritra.pan.pandorabt.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

@SuppressWarnings("unused")
public abstract class AbstractBottomBluetoothDialog extends BottomSheetDialogFragment {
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
    public void receivedBluetoothState(ServiceUpdateEvent event) { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) { }
}
