/*
 * Shows a read-only information dialog for a door module. onCreateDialog inflates the layout,
 * fillViews copies the stored information into its views, and the Cancel button or certain
 * Bluetooth connection states close it. The information is held only in a field set by
 * newInstance. onCreateDialog casts it to DoorModuleInformation, so the object passed in must be
 * of that type.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.BaseInformation;
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.DoorModuleInformation;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class DoorModuleInformationDialog extends AbstractBluetoothDialog {
    public static String TAG = DoorModuleInformationDialog.class.getCanonicalName();
    private BaseInformation information;
    /**
     * Formats the battery voltage with at least one integer digit and exactly two decimals, using
     * the default locale's decimal separator.
     */
    private NumberFormat numberFormat = new DecimalFormat("#0.00");

    public static DoorModuleInformationDialog newInstance(BaseInformation information) {
        DoorModuleInformationDialog instance = new DoorModuleInformationDialog();
        instance.information = information;
        return instance;
    }

    /**
     * Any of these four connection-state strings closes the dialog. Every other state falls
     * through the switch and leaves it open.
     */
    @Override
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        switch (event.getState()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "SET_COM_PORT":
            case "GAT_DISCON":
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is inflated without a parent because the builder's setView attaches it to the
        // dialog's own layout.
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_door_module_info, null);
        builder.setView(view);
        fillViews(view, (DoorModuleInformation) information);
        builder.setTitle(getString(R.string.text_door_module));
        builder.setNegativeButton(Application.getInstance().getContext().getString(R.string.text_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Getters are mapped onto views by position, not by name. Address bytes become the model, the
     * payload becomes the address, key bytes the serial number, extra bytes the firmware version,
     * getRssi the battery and getLockState the temperature. The model falls back to the
     * not-recognized text when the address bytes are all zero, which includes an empty array,
     * since that equals a new array of the same length.
     */
    private void fillViews(View view, DoorModuleInformation information) {
        ((ImageView) view.findViewById(R.id.image_system)).setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_dms, getContext()));
        ((TextView) view.findViewById(R.id.text_model)).setText(
                !Arrays.equals(information.getAddressBytes(), new byte[information.getAddressBytes().length]) ?
                        new String(information.getAddressBytes()) :
                        Application.getInstance().getResources().getString(R.string.text_not_recognized));
        ((TextView) view.findViewById(R.id.text_address)).setText(Converter.addressToString(information.getPayload()));
        ((TextView) view.findViewById(R.id.text_serial_number)).setText(new String(information.getKeyBytes()));
        ((TextView) view.findViewById(R.id.text_firmware_version)).setText(new String(information.getExtraBytes()));
        // The status is reduced to 1 when active and 0 otherwise before it is passed to
        // TelemetryUtil.getStateText.
        byte systemState = (byte) (information.getStatus().isActive() ? 1 : 0);
        TextView txtState = (TextView) view.findViewById(R.id.text_status);
        RelativeLayout statusLayout = (RelativeLayout) view.findViewById(R.id.layout_state);
        RelativeLayout temperatureLayout = (RelativeLayout) view.findViewById(R.id.layout_temperature);
        txtState.setText(TelemetryUtil.getStateText(systemState, getContext()));
        // An inactive module gets its status text in the attention color and its status row
        // hidden.
        if (systemState == 0) {
            ((TextView) view.findViewById(R.id.text_status)).setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));
            statusLayout.setVisibility(View.GONE);
            temperatureLayout.setVisibility(View.GONE);
        }
        // The signal value is turned into a level only to pick the icon; the text shows the raw
        // value, so -70 becomes "-70 db". The battery value is read as thousandths of a volt, so
        // 3712 gives 3.71 with the locale's separator.
        int rssi = HelpMethods.rssiToLevel(information.getSignalLevel());
        ((ImageView) view.findViewById(R.id.rssi_image)).setImageResource(TelemetryUtil.getRssiIcon(rssi, getContext()));
        ((TextView) view.findViewById(R.id.text_rssi)).setText(String.valueOf(information.getSignalLevel()) + " db");
        ((ImageView) view.findViewById(R.id.battery_image)).setImageResource(TelemetryUtil.getBatteryIcon(information.getRssi(), getContext()));
        ((TextView) view.findViewById(R.id.text_battery)).setText(numberFormat.format(information.getRssi() / (double) 1000) + " V");
        // The temperature comes from getLockState and is printed as a whole number followed by °C,
        // so 23 gives "23°C".
        temperatureLayout.setVisibility(View.VISIBLE);
        // -128 means the temperature is not available
        String temperature = information.getLockState() != -128 ? String.format("%d%s", information.getLockState(), "°C") : "--";
        ((TextView) view.findViewById(R.id.temper_text)).setText(temperature);
        ((ImageView) view.findViewById(R.id.temper_image)).setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.temp, getContext()));
    }
}
