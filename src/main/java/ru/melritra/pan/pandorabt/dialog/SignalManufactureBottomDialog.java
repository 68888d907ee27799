/*
 * Shows a device's manufacture data in a bottom sheet: signal name, firmware version, serial
 * number as a decimal, and operating mode. A button opens the update screen through the hosting
 * activity's navigator and then closes the sheet. newInstance puts the data straight into fields
 * rather than into fragment arguments. onCreateView reads those fields each time it builds the
 * view. Any of four recognised Bluetooth service actions closes the sheet.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SignalManufactureBottomDialog extends AbstractBottomBluetoothDialog {

    public static String className = SignalManufactureBottomDialog.class.getName();

    private SignalManufactureData manufactureData;
    /**
     * Scratch buffer sized for one long; it is reused on every onCreateView call.
     */
    private ByteBuffer serialBuffer;

    /**
     * newInstance must be used: a fragment built any other way has null manufactureData and
     * serialBuffer, and onCreateView then throws.
     */
    public static SignalManufactureBottomDialog newInstance(SignalManufactureData manufactureData){
        SignalManufactureBottomDialog instance = new SignalManufactureBottomDialog();
        instance.manufactureData = manufactureData;
        instance.serialBuffer = ByteBuffer.allocate(8);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Returns the parent's dialog unchanged; the content comes from onCreateView.
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_signal_manufacture, null);
        // Resets position and limit so a recreated view can fill the buffer again; without this a
        // second put would overflow the eight bytes.
        serialBuffer.clear();
        ImageView iSys = view.findViewById(R.id.image_system);
        iSys.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_base_block, getContext()));

        TextView tSignalName = view.findViewById(R.id.text_signal_name);
        // The byte arrays are turned into text with the platform default charset.
        tSignalName.setText(new String(manufactureData.getSignalName()));

        TextView tVersion = view.findViewById(R.id.text_version);
        tVersion.setText(new String(manufactureData.getFirmwareVersion()));

        // serial bytes padded to 8 bytes and read as a little-endian long
        serialBuffer.put(manufactureData.getSerialNumber()).put(new byte[]{0,0,0,0})
                .order(ByteOrder.LITTLE_ENDIAN).flip();
        TextView tSerial = view.findViewById(R.id.text_serial_number);
        // The serial must be exactly four bytes for this to work. With more, put overflows the
        // buffer; with fewer, under eight bytes are left and getLong throws. The byte order set
        // after the puts still applies, since single-byte puts ignore it. For example, serial
        // {0x01,0x02,0,0} padded to eight bytes reads as 513.
        tSerial.setText(String.valueOf(serialBuffer.getLong()));

        // The mode row stays in its layout default state unless the state is exactly 1.
        if(manufactureData.getStateValue() == 1){
            view.findViewById(R.id.layout_oper_mode).setVisibility(View.VISIBLE);
        }
        TextView tState = view.findViewById(R.id.text_oper_mode);
        // Only 0 shows the normal-mode text; every other value, including 1, shows the loading
        // text.
        tState.setText(manufactureData.getStateValue() == 0? getResources().getString(R.string.text_device_mode_normal) : getResources().getString(R.string.text_device_mode_loading));
        // The cast needs the host activity to be an AbstractSupportBluetoothServiceActivity, or a
        // click throws ClassCastException.
        view.findViewById(R.id.button_update_signal).setOnClickListener(v -> {
            ((AbstractSupportBluetoothServiceActivity) getActivity()).getNavigator().openUpdateSignal(getActivity());
            dismiss();
        });

        return view;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        // -1 marks an action that is not one of the four handled below.
        int state = -1;
        switch (event.getAction()) {
            case "GAT_DISCON": {
                state = 2;
                break;
            }
            case "TRY_CONNECT": {
                state = 0;
                break;
            }
            case "SET_COM_PORT": {
                state = 3;
                break;
            }
            case "GAT_CON": {
                state = 1;
                break;
            }
        }

        // Each of the four mapped actions closes the sheet; any other action leaves state at -1
        // and the sheet stays open.
        if (state == 0 || state == 1 || state == 2 || state == 3) {
            dismiss();
        }

    }
}
