/*
 * Dialog showing details of a device found in a scan: its name as title, its address, a fixed
 * subtype label and, when manufacturer data exists, the type, pairing status, mode and bond flags
 * taken from that data. newInstance stores the device and address, and onCreateDialog reads
 * everything once, so the dialog does not update while open. Unlike the Bluetooth dialog bases, it
 * does not listen to EventBus.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.FoundDevice;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class DeviceMainInfoDialog extends DialogFragment {

    private FoundDevice foundDevice;
    public String deviceAddress;

    public static DeviceMainInfoDialog newInstance(String address, FoundDevice device){
        DeviceMainInfoDialog fl = new DeviceMainInfoDialog();
        fl.foundDevice = device;
        fl.deviceAddress = address;
        return fl;
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        // The window exists only after the dialog is created, so the slide-up animation is set
        // here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideUpDialogAnimation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_device_main_info, null);
        builder.setView(view);

        // With no device, the fragment asks to dismiss and still returns a dialog holding just the
        // layout and the cancel button.
        if(foundDevice != null){
            builder.setTitle(foundDevice.getName());
            LinearLayout layoutManufacture = view.findViewById(R.id.layout_manufacture);
            TextView textName = view.findViewById(R.id.text_device_type);
            TextView textPairingStatus = view.findViewById(R.id.text_status_pairng);
            TextView textMode = view.findViewById(R.id.text_device_mode);
            TextView textBond = view.findViewById(R.id.text_device_bond);
            TextView textMobBond = view.findViewById(R.id.text_mobile_bond);

            TextView textAddress = view.findViewById(R.id.text_device_address);
            TextView textDevice = view.findViewById(R.id.text_device_bl_type);

            // The subtype label is always entry 2 of Units.deviceSubtypeLabels, whatever the
            // device.
            textDevice.setText(Units.deviceSubtypeLabels.get(2));
            textAddress.setText(foundDevice.getDevice().getAddress());

            if(foundDevice.getManufacturerData() != null){
                // Entries 16 and 17 must both be byte arrays of at least one byte, or the casts
                // and [0] indexing throw. The type byte is widened as signed, so byte 0x90 looks
                // up key -112 in Units.deviceTypeLabels.
                layoutManufacture.setVisibility(View.VISIBLE);
                // The first byte under key 16 selects the device type; a type without a label
                // shows as unknown.
                textName.setText(Units.deviceTypeLabels.get(
                        ((byte[])(foundDevice.getManufacturerData().get(16)))[0], R.string.text_device_type_unknown));

                // Pairing status, mode and bond flags are bits of the same manufacturer byte
                textPairingStatus.setText(Units.devicePairingStatusLabels.get(
                        Converter.getBit(((byte[])(foundDevice.getManufacturerData().get(
                                17)))[0],1) ? 1 : 0));

                // Mode uses getBit index 0 of the same entry-17 byte; true picks label 1 and false
                // picks 0.
                textMode.setText(Units.deviceModeLabels.get(
                                Converter.getBit(((byte[])(foundDevice.getManufacturerData().get(
                                        17)))[0],0) ? 1 : 0));

                // The bond flag comes from getBit index 2 of that byte and maps to label 1 or 0
                // the same way.
                textBond.setText(Units.deviceBondLabels.get(Converter.getBit(
                        ((byte[])(foundDevice.getManufacturerData().get(
                                17)))[0],2) ? 1 : 0));

                // The phone-side bond label is looked up by the raw bond-state value the device
                // reports, so Units.bondStateLabels must be keyed by those values.
                textMobBond.setText(Units.bondStateLabels.get(
                        foundDevice.getDevice().getBondState()));
            } else {
                // Hidden rather than left blank, so the manufacturer rows take no space when there
                // is no data.
                layoutManufacture.setVisibility(View.GONE);
            }
        }
        else{
            dismiss();
        }

        // Cancel only dismisses; its label comes from the application context rather than the
        // fragment's.
        builder.setNegativeButton(Application.getInstance().getContext().getString(R.string.text_button_cancel),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }
}
