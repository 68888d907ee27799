/*
 * Shows an alert dialog for an extended-information record passed to newInstance. When the record
 * is an RhmInformation, bindInformation fills the inflated layout from its byte fields, status and
 * signal level, and the dialog gets a title. Any other record, or null, leaves the layout unfilled
 * and untitled. receivedBluetoothState closes the dialog whenever one of four connection actions
 * arrives. The record lives only in a field set by newInstance, so it must be set before the
 * framework calls onCreateDialog.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import ru.melritra.pan.pandorabt.entity.extendedDeviceInformation.RhmInformation;
import ru.melritra.pan.pandorabt.helper.HelpMethods;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class RhmInformationDialog extends AbstractBluetoothDialog {

    public static String className = RhmInformationDialog.class.getName();

    private BaseInformation information;

    private NumberFormat numberFormat = new DecimalFormat("#0.00");

    /**
     * The record is stored in a plain field, not in fragment arguments. A fragment the system
     * recreates through the no-argument constructor has a null record, and onCreateDialog then
     * skips binding.
     */
    public static RhmInformationDialog newInstance(BaseInformation information){
        RhmInformationDialog rhmInformationDialog = new RhmInformationDialog();
        rhmInformationDialog.information = information;
        return rhmInformationDialog;
    }

    @Override
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        // Maps the action string to a code. Any action not listed keeps -1; for example
        // "GAT_DISCON" gives 2, while an unknown action gives -1.
        int actionInt = -1;
        if (serviceUpdateEvent.getAction().equals("GAT_CON")){
            actionInt = 1;
        } else if (serviceUpdateEvent.getAction().equals("GAT_DISCON")){
            actionInt = 2;
        } else if (serviceUpdateEvent.getAction().equals("TRY_CONNECT")){
            actionInt = 0;
        } else if (serviceUpdateEvent.getAction().equals("SET_COM_PORT")){
            actionInt = 3;
        }

        // Codes 0 to 3 all dismiss the dialog. A -1 code matches no case, so unrelated events
        // leave the dialog open.
        switch (actionInt) {
            case 0:
            case 1:
            case 2:
            case 3:
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View commandDialogLayout = inflater.inflate(R.layout.dialog_nav_keychain_info, null);
        builder.setView(commandDialogLayout);

        // instanceof is false for null and for other BaseInformation subtypes. In that case the
        // layout is shown with its default contents and no title.
        if (information instanceof RhmInformation) {
            bindInformation(commandDialogLayout, (RhmInformation) information);
            builder.setTitle(getString(R.string.text_rhm));
        }

        // The button label is read through the application context, while the title above uses the
        // fragment's getString.
        builder.setNegativeButton(Application.getInstance().getContext().getString(R.string.text_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Fills the views from the record. The model text is "not recognized" when the address bytes
     * equal a zero array of the same length. Otherwise those bytes are decoded with the platform
     * default charset, as are the key and extra bytes for the serial and firmware fields. The
     * address field shows the payload formatted by Converter.
     */
    private void bindInformation(View informationView, RhmInformation rhmInformation) {
        ((ImageView) informationView.findViewById(R.id.image_system)).setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_info_rhm, getContext()));
        ((TextView) informationView.findViewById(R.id.text_model)).setText(!Arrays.equals(rhmInformation.getAddressBytes(), new byte[rhmInformation.getAddressBytes().length]) ?
                new String(rhmInformation.getAddressBytes()) : Application.getInstance().getResources().getString(R.string.text_not_recognized));
        ((TextView) informationView.findViewById(R.id.text_address)).setText(Converter.addressToString(rhmInformation.getPayload()));
        ((TextView) informationView.findViewById(R.id.text_serial_number)).setText(new String(rhmInformation.getKeyBytes()));
        ((TextView) informationView.findViewById(R.id.text_firmware_version)).setText(new String(rhmInformation.getExtraBytes()));

        // Reduces the status to 1 when active and 0 otherwise. That byte is the input
        // TelemetryUtil expects for the relay text.
        byte relayState = (byte) (rhmInformation.getStatus().isActive() ? 1 : 0);

        TextView relayStateTextView = informationView.findViewById(R.id.text_status);
        RelativeLayout linearLayout = informationView.findViewById(R.id.layout_state);
        relayStateTextView.setText(TelemetryUtil.getRelayStateText(relayState, getContext()));
        // Only the inactive case changes styling: the text takes the colorAttention colour and the
        // state layout is hidden. The layout is inflated fresh for each dialog, so the active case
        // needs no reset.
        if (relayState == 0x0) {
            relayStateTextView.setTextColor(ThemeResUtil.getThemeColor(R.attr.colorAttention, Application.getInstance().getContext()));
            linearLayout.setVisibility(View.GONE);
        }

        // The level drives the icon choice. The label shows the raw signal value with a " db"
        // suffix, for example -70 becomes "-70 db".
        int rssi = HelpMethods.getRssiLevel(rhmInformation.getSignalLevel());
        ((ImageView) informationView.findViewById(R.id.rssi_image)).setImageResource(TelemetryUtil.getRssiMipmapRes(rssi, getContext()));
        ((TextView) informationView.findViewById(R.id.text_rssi)).setText(rhmInformation.getSignalLevel() + " db");
    }

}
