/*
 * Supplies shared clone-screen state to subclasses. On attach it takes the host context as the
 * ICloneDataChange source. On each resume and each "table_change" or "table_getting" event it
 * pulls the current clone data and telemetry from that source into setCloneData, which subclasses
 * override to redraw. The listener is set in onAttach and cleared in onDetach, so calls through it
 * work only between those two.
 */
package ru.melritra.pan.pandorabt.fragment.clone;

import android.content.Context;

import ru.melritra.pan.pandorabt.activity.basic.clone.ICloneDataChange;
import ru.melritra.pan.pandorabt.dialog.SecureSettingDialog;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;

public abstract class CloneAbstractFragment extends AbstractFragment {

    protected CloneDataType cloneDataType;
    protected ICloneDataChange dataChangeListener;
    protected Telemetry telemetry;
    private SecureSettingDialog secureSettingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement ICloneDataChange; a failed cast is rethrown with a message
            // naming the context, so attaching to any other host fails at once.
            dataChangeListener = (ICloneDataChange) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement iCloneDataChange");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataChangeListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissSecureDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes from the host every time the fragment comes back, so data changed while it was
        // paused is shown again.
        setCloneData(dataChangeListener.getCloneDataType(), dataChangeListener.getTelemetry());
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        switch (event.getType()) {
            case "table_change":
            case "table_getting":
                setCloneData(dataChangeListener.getCloneDataType(), dataChangeListener.getTelemetry());
                break;
        }
    }

    /**
     * Subclasses override this to refresh their views and call super so the protected fields stay
     * current.
     */
    protected void setCloneData(CloneDataType cloneDataType, Telemetry telemetry) {
        this.cloneDataType = cloneDataType;
        this.telemetry = telemetry;
    }

    protected void dismissSecureDialog() {
        if(secureSettingDialog != null) secureSettingDialog.dismiss();
    }
}
