/*
 * Shows one relay's connection state, signal and voltage, and lists its commands. onCreateDialog
 * inflates the layout, keeps the views in fields, and fills them once from the relay given to
 * newInstance. Each later immobilizer telemetry event may swap in the matching relay and refill
 * those same views. A connection change dismisses the dialog, and a command tap hands the relay,
 * position and index to the listener before closing.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.ImmobilizerTelemetry;
import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

/**
 * Shows the state, signal and voltage of one radio relay. It refreshes the view from immobilizer
 * telemetry and lists the relay commands (only renaming, position 0).
 */
public class RelayInfoDialog extends AbstractBluetoothDialog {
    public static final String TAG = RelayInfoDialog.class.getName();
    /**
     * These view fields stay null until onCreateDialog assigns them, so updateRelayViews must not
     * run before it.
     */
    private ImageView rssiImage;
    private ImageView batteryImage;
    private TextView stateText;
    private TextView rssiText;
    private TextView batteryText;

    /**
     * Callback for a chosen command. The position is an index into Units.renameCommandLabels.
     */
    public interface onCommandClick {
        void onCommand(Relay relay, int commandPosition, int relayIndex);
    }

    /**
     * Called without a null check when a command is tapped, so it must be supplied.
     */
    private onCommandClick commandClickListener;

    private Relay relay;
    /**
     * Zero-based index of the relay. The default title shows it plus one.
     */
    private int index = 0;
    /**
     * Always two decimals and at least one integer digit, so 500 mV becomes "0.50".
     */
    private NumberFormat voltageFormat = new DecimalFormat("#0.00");

    /**
     * The fields are set directly rather than through arguments, so they are not restored if the
     * fragment is recreated.
     */
    public static RelayInfoDialog newInstance(Relay relay, int numberRelay, onCommandClick commandClick) {
        RelayInfoDialog dialog = new RelayInfoDialog();
        dialog.commandClickListener = commandClick;
        dialog.relay = relay;
        dialog.index = numberRelay;
        return dialog;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        // Any connection state change closes the dialog; other actions leave it open.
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {
        // The constant comes first, so a null type just fails the check; events of other types are
        // ignored.
        if ("type_imm_telem".equals(event.getType())) {
            updateFromTelemetry(event.getImmobilizerTelemetry());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_more_info, null);

        builder.setView(view);
        // A stored name for the relay's address wins; otherwise "relay N", so index 0 is shown as 1.
        builder.setTitle(Application.getInstance().getNameManager()
                .getDeviceName(Converter.addressToString(relay.getAddress()),
                getString(R.string.text_relay) + " " + (index + 1)));

        // These assignments must come before updateRelayViews below, which writes into them.
        rssiText = view.findViewById(R.id.text_rssi);
        batteryText = view.findViewById(R.id.text_battery);
        rssiImage = view.findViewById(R.id.rssi_image);
        stateText = view.findViewById(R.id.device_state);
        batteryImage = view.findViewById(R.id.battery_image);

        ListView commandList = view.findViewById(R.id.listview_commands);
        // A list position equals the index into renameCommandLabels, and the listener receives
        // that index as commandPosition.
        commandList.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, Units.renameCommandLabels.toArray(new String[0])));
        commandList.setOnItemClickListener((parent, itemView, position, id) -> {
            commandClickListener.onCommand(relay, position, index);
            // The dialog closes only after the listener has returned.
            getDialog().dismiss();
        });

        // Initial fill from the relay passed to newInstance; later refreshes come only from
        // telemetry.
        updateRelayViews(relay);

        return builder.create();
    }

    private void updateRelayViews(Relay relay) {
        // Only the connected flag decides the state text: 1 when connected, otherwise 0.
        byte connected = (byte) (relay.getStatus().isConnected() ? 1 : 0);
        stateText.setText(TelemetryUtil.getConnectionStateText(connected, getContext()));

        // As in the relay list, the status byte is the signal in dB and the timeout the voltage in
        // millivolts (12500 is shown as "12.50 V").
        int rssi = HelpMethods.getRssiLevel(relay.getStatusByte());
        rssiImage.setImageResource(TelemetryUtil.getRssiLevelImage(rssi, getContext()));
        // Shows the raw signed value, so a status byte of -60 reads "-60 db".
        rssiText.setText(String.valueOf(relay.getStatusByte()) + " db");
        batteryImage.setImageResource(TelemetryUtil.getVoltageImage(relay.getTimeout(), getContext()));
        // Dividing as double keeps the fraction: 3700 gives 3.7, formatted as "3.70 V", where
        // integer division would give 3.
        batteryText.setText(voltageFormat.format((double) relay.getTimeout() / 1000) + " V");
    }

    /**
     * Only an equal relay from the telemetry replaces the shown one; without a match the views stay
     * unchanged.
     */
    private void updateFromTelemetry(ImmobilizerTelemetry telemetry) {
        // The loop stops at the first equal relay, so any later equal entries are ignored;
        // equality is whatever Relay.equals defines.
        for (Relay r : telemetry.getRelays()) {
            if (r.equals(relay)) {
                // The field is replaced, so later telemetry is compared against the newest relay
                // object.
                relay = r;
                updateRelayViews(relay);
                break;
            }
        }
    }
}
