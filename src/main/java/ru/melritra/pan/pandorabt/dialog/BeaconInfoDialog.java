/*
 * Popup showing one beacon's state, signal and battery, with a list of commands for it.
 * newInstance stores the beacon, its zero-based position and a click callback; onCreateDialog
 * builds and fills the views, and immobilizer telemetry events refresh them while the dialog is
 * resumed. Picking a command reports to the callback and closes the dialog, and any of four
 * connection-state events also closes it.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.entity.ImmobilizerTelemetry;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

@SuppressWarnings("Convert2Diamond")
public class BeaconInfoDialog extends AbstractBluetoothDialog{
    public static String className = "ru.melritra.pan.pandorabt.dialog.BeaconInfoDialog";
    public static String TAG = className;
    private ImageView rssiImage;
    private ImageView batteryImage;
    private TextView stateText;
    private TextView rssiText;
    private TextView batteryText;
    private ListView commandList;

    /**
     * Receives the current beacon, the clicked row in Units.beaconCommandLabels and the index
     * given to newInstance.
     */
    public interface onCommandClick{
        void onCommand(Beacon beacon, int commandPosition, int beaconIndex);
    }

    private onCommandClick commandClickListener;

    private Beacon beacon;
    private int index = 0;
    /**
     * Two fixed decimals with at least one integer digit, so 3.1 prints as 3.10 and 0.5 as 0.50.
     */
    private NumberFormat voltageFormat = new DecimalFormat("#0.00");

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBluetoothState(ServiceUpdateEvent event){
        int stateService;
        // Maps the four recognised action strings to codes 0 to 3; anything else becomes -1 and
        // leaves the dialog open.
        switch (event.getAction()){
            case "GAT_DISCON":
                stateService = 2;
                break;
            case "TRY_CONNECT":
                stateService = 0;
                break;
            case "SET_COM_PORT":
                stateService = 3;
                break;
            case "GAT_CON":
                stateService = 1;
                break;
            default:
                stateService = -1;
        }

        // Any connection state change closes the dialog
        if(stateService == 0 ||
           stateService == 1 ||
           stateService == 2 ||
           stateService == 3){
            dismiss();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent eventBus){
        // Only events of type type_imm_telem are handled; other types are ignored.
        switch (eventBus.getType()){
            case "type_imm_telem":
                updateFromTelemetry(eventBus.getImmobilizerTelemetry());
                break;
        }
    }

    public static BeaconInfoDialog newInstance(Beacon beacon, int numberBeacon, onCommandClick commandClick){
        BeaconInfoDialog fl = new BeaconInfoDialog();
        fl.commandClickListener = commandClick;
        fl.beacon = beacon;
        fl.index = numberBeacon;
        return fl;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_more_info, null);

        builder.setView(view);
        // The address is turned into a string key for the name manager, with the beacon label plus
        // a one-based number as the second argument, so index 0 gives 1.
        builder.setTitle(Application.getInstance().getNameManager()
                .getDeviceName(Converter.addressToString(beacon.getAddress()),
                getString(R.string.text_beacon) + " " + (index+1)));

        rssiText = view.findViewById(R.id.text_rssi);
        batteryText = view.findViewById(R.id.text_battery);

        rssiImage = view.findViewById(R.id.rssi_image);
        stateText = view.findViewById(R.id.device_state);
        batteryImage = view.findViewById(R.id.battery_image);

        commandList = view.findViewById(R.id.listview_commands);

        // Rows come straight from Units.beaconCommandLabels, so a row's position is the command
        // position passed to the listener.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, Units.beaconCommandLabels.toArray(new String[0]));
        commandList.setAdapter(adapter);

        commandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the beacon field, which may have been replaced by a newer telemetry copy
                // since the dialog opened.
                commandClickListener.onCommand(beacon,position, index);
                getDialog().dismiss();
            }
        });

        // Views are filled once here from the beacon given to newInstance; they must be looked up
        // above first because updateBeaconViews writes to them.
        updateBeaconViews(beacon);

        return builder.create();
    }

    private void updateBeaconViews(Beacon beacon){
        // Builds a code from two status bits: the high bit adds 2 and the low bit adds 1, so high
        // set with low clear gives 2 and both set gives 3.
        byte stateCode = 0;
        if(beacon.getStatus().isStateHighBit()) stateCode+=2;
        if(beacon.getStatus().isStateLowBit()) stateCode+=1;

        stateText.setText(TelemetryUtil.getBeaconStateText(stateCode, getContext()));

        // The status byte is both mapped to a signal level for the icon and shown raw with a db
        // suffix.
        int rssi = HelpMethods.rssiToLevel(beacon.getStatusByte());
        rssiImage.setImageResource(TelemetryUtil.getRssiMipmapRes(rssi, getContext()));
        rssiText.setText(String.valueOf(beacon.getStatusByte()) + " db");
        // The timeout value drives the battery icon and, divided by 1000.0 and formatted, the
        // voltage text: 3050 shows as 3.05 V.
        batteryImage.setImageResource(TelemetryUtil.getBatteryIconRes(beacon.getTimeout(), getContext()));
        batteryText.setText(voltageFormat.format(((double)beacon.getTimeout()/1000.0))+" V");
    }

    private void updateFromTelemetry(ImmobilizerTelemetry telemetry){
        // Finds the entry equal to the shown beacon, swaps in that newer object and redraws; only
        // the first match is used, and if none matches the views keep their old values.
        for(Beacon b : telemetry.getBeacons()){
            if(b.equals(beacon)){
                beacon = b;
                updateBeaconViews(beacon);
                break;
            }
        }
    }
}
