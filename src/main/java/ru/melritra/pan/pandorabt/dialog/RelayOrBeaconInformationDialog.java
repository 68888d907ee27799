/*
 * Builds a read-only dialog for one beacon or relay. newInstance stores the entity, and
 * onCreateDialog picks the beacon or relay branch by its runtime type. That branch derives a state
 * byte and hands the raw byte arrays to fillViews, which writes them into the inflated layout. The
 * receivedBluetoothState callback, fed by AbstractBluetoothDialog, dismisses the dialog on any of
 * four connection actions, so device details are not left on screen across a reconnect.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BaseInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BeaconInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.RelayInformation;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Read-only dialog with the details of a beacon or a radio relay. It closes itself whenever the
 * Bluetooth connection state changes.
 */
public class RelayOrBeaconInformationDialog extends AbstractBluetoothDialog {

    public static String className = RelayOrBeaconInformationDialog.class.getName();

    private BaseInformation information;

    /**
     * The pattern keeps at least one integer digit, so 500 mV is shown as "0.50" rather than
     * ".50".
     */
    private NumberFormat numberFormat = new DecimalFormat("#0.00");

    /**
     * The information is kept in a field, not in arguments, so it is not restored after the
     * fragment is recreated. Only a BeaconInformation or a RelayInformation fills the layout.
     */
    public static RelayOrBeaconInformationDialog newInstance(BaseInformation information) {
        RelayOrBeaconInformationDialog dialog = new RelayOrBeaconInformationDialog();
        dialog.information = information;
        return dialog;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        // Only these four actions close the dialog; every other action leaves it open.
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
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_relay_beacon_info, null);
        builder.setView(view);

        // A null information (instanceof is false on null) or another subclass matches neither
        // branch. The dialog then has no title and shows the layout defaults with only the Cancel
        // button.
        if (information instanceof BeaconInformation) {
            BeaconInformation beacon = (BeaconInformation) information;
            // Two state flags packed as in the beacon list: high flag * 2 + low flag.
            byte state = (byte) ((beacon.getStatus().isStateHighBit() ? 1 : 0) * 2 + (beacon.getStatus().isStateLowBit() ? 1 : 0));
            // Example: high flag set and low flag clear give 1 * 2 + 0 = 2. Only state 0 counts as
            // inactive, so states 1, 2 and 3 all keep the signal row.
            fillViews(view, R.attr.ic_info_beacon, beacon.getAddressBytes(), beacon.getKeyBytes(), beacon.getExtraBytes(),
                    TelemetryUtil.getBeaconStateText(state, getContext()), state != 0, beacon.getSignalLevel(), beacon.getRssi());
            builder.setTitle(getString(R.string.text_beacon));
        } else if (information instanceof RelayInformation) {
            RelayInformation relay = (RelayInformation) information;
            // A relay has a single flag, so a disconnected relay gets state 0 and is shown as
            // inactive.
            byte state = (byte) (relay.getStatus().isConnected() ? 1 : 0);
            fillViews(view, R.attr.ic_info_relay, relay.getAddressBytes(), relay.getKeyBytes(), relay.getExtraBytes(),
                    TelemetryUtil.getConnectionStateText(state, getContext()), state != 0, relay.getSignalLevel(), relay.getRssi());
            builder.setTitle(getString(R.string.text_relay));
        }

        // Cancel only closes the dialog; nothing is written back to the entity.
        builder.setNegativeButton(Application.getInstance().getContext().getString(R.string.text_button_cancel),
                (dialog, which) -> dismiss());
        return builder.create();
    }

    /**
     * An all-zero model array is shown as "not recognized". The voltage comes in millivolts, e.g.
     * 3025 is shown as "3.03 V".
     */
    private void fillViews(View view, int iconAttr, byte[] modelBytes, byte[] serialBytes, byte[] firmwareBytes,
                           String stateText, boolean active, byte signalLevel, int voltage) {
        ((ImageView) view.findViewById(R.id.image_system)).setImageResource(ThemeResUtil.getThemeAttrResId(iconAttr, getContext()));
        ((TextView) view.findViewById(R.id.text_model)).setText(!Arrays.equals(modelBytes, new byte[modelBytes.length]) ?
                new String(modelBytes) : Application.getInstance().getResources().getString(R.string.text_not_recognized));
        ((TextView) view.findViewById(R.id.text_address)).setText(Converter.addressToString(information.getPayload()));
        ((TextView) view.findViewById(R.id.text_serial_number)).setText(new String(serialBytes));
        ((TextView) view.findViewById(R.id.text_firmware_version)).setText(new String(firmwareBytes));

        TextView statusText = view.findViewById(R.id.text_status);
        statusText.setText(stateText);
        // An inactive device gets the attention colour and no signal row.
        if (!active) {
            statusText.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));
            view.findViewById(R.id.layout_state).setVisibility(View.GONE);
        }

        // The raw signal value is shown as text, while only its 0..4 band picks the icon.
        int rssi = HelpMethods.rssiToLevel(signalLevel);
        ((ImageView) view.findViewById(R.id.rssi_image)).setImageResource(TelemetryUtil.getRssiIcon(rssi, getContext()));
        ((TextView) view.findViewById(R.id.text_rssi)).setText(signalLevel + " db");
        ((ImageView) view.findViewById(R.id.battery_image)).setImageResource(TelemetryUtil.getBatteryIcon(voltage, getContext()));
        ((TextView) view.findViewById(R.id.text_battery)).setText(numberFormat.format(voltage / (double) 1000) + " V");
    }
}
