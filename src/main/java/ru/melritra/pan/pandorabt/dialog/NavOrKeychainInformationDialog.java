/*
 * Fills one read-only layout from either a NavInformation or a KeychainInformation, choosing icon,
 * title and state text by the concrete type. onCreateDialog turns the device status into a small
 * state byte and passes it, with the byte arrays, to fillViews. fillViews shows the model, serial
 * and firmware arrays as text, the payload as an address, and the signal level as both an icon and
 * a dB figure. receivedBluetoothState dismisses the dialog for the four connection actions it
 * lists.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BaseInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.KeychainInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.NavInformation;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Read-only dialog with the details of a navigation module or a keychain. It closes itself
 * whenever the Bluetooth connection state changes.
 */
public class NavOrKeychainInformationDialog extends AbstractBluetoothDialog {

    public static String className = NavOrKeychainInformationDialog.class.getName();

    /**
     * fillViews also reads this for the address, so it must be set before the dialog is built.
     */
    private BaseInformation information;

    /**
     * The information is kept in a field, not in arguments, so it is not restored after the
     * fragment is recreated. Only a NavInformation or a KeychainInformation fills the layout.
     */
    public static NavOrKeychainInformationDialog newInstance(BaseInformation information) {
        NavOrKeychainInformationDialog dialog = new NavOrKeychainInformationDialog();
        dialog.information = information;
        return dialog;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        // Any other action matches no case and leaves the dialog open.
        switch (event.getAction()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "GAT_DISCON":
            case "SET_COM_PORT":
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_nav_keychain_info, null);
        builder.setView(view);

        // instanceof is false for null, so with no information neither branch runs, and the dialog
        // shows only the bare layout and a Cancel button.
        if (information instanceof NavInformation) {
            NavInformation nav = (NavInformation) information;
            // A navigation module has just two states, 1 for connected and 0 otherwise, so only a
            // connected module counts as active.
            byte state = (byte) (nav.getStatus().isConnected() ? 1 : 0);
            fillViews(view, R.attr.ic_info_gps, nav.getAddressBytes(), nav.getKeyBytes(), nav.getExtraBytes(),
                    TelemetryUtil.getStateText(state, getContext()), state != 0, nav.getSignalLevel());
            builder.setTitle(getString(R.string.text_nav));
        } else if (information instanceof KeychainInformation) {
            KeychainInformation keychain = (KeychainInformation) information;
            // Registered adds 1 and connected adds 2, as in the keychain list.
            byte state = (byte) ((keychain.getStatus().isRegistered() ? 1 : 0) + (keychain.getStatus().isConnected() ? 2 : 0));
            // The keychain state ranges from 0 to 3; registered and connected gives 3, registered
            // only gives 1. Only 0, with neither flag set, is treated as inactive.
            fillViews(view, R.attr.ic_info_keychain, keychain.getAddressBytes(), keychain.getKeyBytes(), keychain.getExtraBytes(),
                    TelemetryUtil.getKeychainStateText(state, getContext()), state != 0, keychain.getSignalLevel());
            builder.setTitle(getString(R.string.text_keychain));
        }

        // The Cancel label is read through the application context rather than the dialog's own.
        builder.setNegativeButton(Application.getInstance().getContext().getString(R.string.text_button_cancel),
                (dialog, which) -> dismiss());
        return builder.create();
    }

    /**
     * An all-zero model array is shown as "not recognized".
     */
    private void fillViews(View view, int iconAttr, byte[] modelBytes, byte[] serialBytes, byte[] firmwareBytes,
                           String stateText, boolean active, byte signalLevel) {
        ((ImageView) view.findViewById(R.id.image_system)).setImageResource(ThemeResUtil.getThemeAttrResId(iconAttr, getContext()));
        ((TextView) view.findViewById(R.id.text_model)).setText(!Arrays.equals(modelBytes, new byte[modelBytes.length]) ?
                new String(modelBytes) : Application.getInstance().getResources().getString(R.string.text_not_recognized));
        ((TextView) view.findViewById(R.id.text_address)).setText(Converter.addressToString(information.getPayload()));
        ((TextView) view.findViewById(R.id.text_serial_number)).setText(new String(serialBytes));
        ((TextView) view.findViewById(R.id.text_firmware_version)).setText(new String(firmwareBytes));

        // The status text is set for every device; only its colour and the visibility of
        // layout_state depend on active.
        TextView statusText = view.findViewById(R.id.text_status);
        statusText.setText(stateText);
        // An inactive device gets the attention colour and no signal row.
        if (!active) {
            // The colour is resolved from the theme attribute against the application context.
            statusText.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));
            view.findViewById(R.id.layout_state).setVisibility(View.GONE);
        }

        // rssiToLevel maps the raw value to a level that picks the icon, while the text shows the
        // raw signed byte, so -70 is shown as "-70 db".
        int rssi = HelpMethods.rssiToLevel(signalLevel);
        ((ImageView) view.findViewById(R.id.rssi_image)).setImageResource(TelemetryUtil.getRssiIcon(rssi, getContext()));
        ((TextView) view.findViewById(R.id.text_rssi)).setText(signalLevel + " db");
    }
}
