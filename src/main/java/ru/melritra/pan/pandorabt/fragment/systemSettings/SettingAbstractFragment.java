/*
 * Base for the system-settings fragments. It holds the current setting table and telemetry, taken
 * from the host activity, which must implement ISettingsChange. The data is fetched again on
 * resume and on the "table_change" and "table_getting" bus events, and cleared on pause.
 * Subclasses override applySettingData and call super so the fields stay in step. A helper shows a
 * secure-settings dialog, closing any earlier one first.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings.ISettingsChange;
import ru.melritra.pan.pandorabt.dialog.SecureSettingDialog;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;

abstract public class SettingAbstractFragment extends AbstractFragment {

    protected SettingTable settingTable;
    protected Telemetry telemetry;

    protected ISettingsChange settingsChangeListener;

    /**
     * Starts as an empty string rather than null.
     */
    protected String settingParentTitle = "";

    protected void applySettingData(SettingTable settingTable, Telemetry telemetry) {
        this.settingTable = settingTable;
        this.telemetry = telemetry;
    }

    private SecureSettingDialog secureDialog;

    /**
     * Dismissing first keeps at most one tracked secure dialog on screen. The title also serves as
     * the fragment tag.
     */
    protected void showSecureDialog(String title) {
        dismissSecureDialog();
        secureDialog = SecureSettingDialog.newInstance(title);
        secureDialog.show(getFragmentManager(), title);
    }

    protected void dismissSecureDialog() {
        // The reference is not cleared after dismiss, so a later call may dismiss the same dialog
        // again.
        DialogFragment dialog = secureDialog;
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ISettingsChange fails at attach with a message naming
            // it, instead of failing later at first use.
            settingsChangeListener = (ISettingsChange) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ISettingsChange");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        settingsChangeListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing on pause means subclass actions such as saving see no table until onResume
        // fetches fresh data.
        settingTable = null;
        telemetry = null;
        dismissSecureDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // settingsChangeListener is set from onAttach until onDetach, so it is non-null here.
        applySettingData(settingsChangeListener.getSettingTable(), settingsChangeListener.getTelemetry());
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        // Both event types refresh the data the same way. Any other type is ignored.
        switch (event.getType()) {
            case "table_change":
                applySettingData(settingsChangeListener.getSettingTable(), settingsChangeListener.getTelemetry());
                break;
            case "table_getting":
                applySettingData(settingsChangeListener.getSettingTable(), settingsChangeListener.getTelemetry());
                break;
        }

    }

}
