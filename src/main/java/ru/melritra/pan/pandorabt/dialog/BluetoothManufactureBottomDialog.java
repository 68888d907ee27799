/*
 * Bottom sheet showing a Bluetooth block's manufacture data: model names, firmware and loader
 * versions, serial number and build time, plus a button that opens the update screen. newInstance
 * stores the data object and onCreateView copies its fields into the layout. Inherited EventBus
 * registration lets connection-state events close the sheet.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity;
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class BluetoothManufactureBottomDialog extends AbstractBottomBluetoothDialog {
    private BluetoothManufactureData manufactureData;
    public static String className = "ru.melritra.pan.pandorabt.dialog.BluetoothManufactureBottomDialog";

    public static BluetoothManufactureBottomDialog newInstance(BluetoothManufactureData manufactureData){
        BluetoothManufactureBottomDialog dialog = new BluetoothManufactureBottomDialog();
        dialog.manufactureData = manufactureData;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the dialog fragment sets the returned view as the sheet's
        // content.
        View mainView = inflater.inflate(R.layout.dialog_bluetooth_manufacture, null);

        ImageView btImage = mainView.findViewById(R.id.image_system);
        TextView bluetoothModel = mainView.findViewById(R.id.text_bluetooth_name);
        TextView firmwareModel = mainView.findViewById(R.id.text_firmware_model);
        TextView firmwareVersion = mainView.findViewById(R.id.text_firmware_version);
        TextView serialNumber = mainView.findViewById(R.id.text_serial_number);
        TextView loaderVersion = mainView.findViewById(R.id.text_loader_version);
        TextView productTime = mainView.findViewById(R.id.text_product_time);

        // The icon is resolved from a theme attribute, so it follows the theme of the current
        // context.
        btImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_bluetooth_block,
                getContext()));
        // Each raw field is turned into text with new String(...) as is.
        bluetoothModel.setText(new String(manufactureData.getDeviceModel()));
        firmwareModel.setText(new String(manufactureData.getDeviceFileModel()));
        firmwareVersion.setText(new String(manufactureData.getBaseVersion()));
        serialNumber.setText(new String(manufactureData.getSerialNumber()));
        loaderVersion.setText(new String(manufactureData.getLoaderVersion()));
        // Pattern dd-M-yyyy hh:mm:ss prints a two-digit day, an unpadded month and the hour on a
        // 12-hour clock with no AM/PM field.
        productTime.setText(DateUtil.formatDate(manufactureData.getBuildTime().getTime(), "dd-M-yyyy hh:mm:ss"));
        // The host must be an AbstractSupportBluetoothServiceActivity or the cast throws; its
        // navigator opens the update screen before the sheet closes.
        mainView.findViewById(R.id.button_update_bluetooth).setOnClickListener(v -> {
            ((AbstractSupportBluetoothServiceActivity) getActivity()).getNavigator().openUpdateBluetooth(getActivity());
            dismiss();
        });
        return mainView;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent event){
        int stateService;
        // Action strings map to codes 0 to 3, and unknown actions map to -1, which keeps the sheet
        // open.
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds; the dialog is
        // returned unchanged.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return bottomSheetDialog;
    }
}
