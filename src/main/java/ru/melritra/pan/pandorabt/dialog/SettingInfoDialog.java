/*
 * Shows a title and message passed to newInstance in an alert dialog with a single cancel button.
 * The dialog closes itself when one of four connection-state actions arrives on the event bus. The
 * title and message are kept in fields, not fragment arguments.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SettingInfoDialog extends AbstractBluetoothDialog {

    public static String className = BeaconInfoDialog.class.getName();

    private String title;
    private String message;

    /**
     * Both strings are stored as given; the builder uses them unchanged in onCreateDialog.
     */
    public static SettingInfoDialog newInstance(String title, String message) {
        SettingInfoDialog dialog = new SettingInfoDialog();
        dialog.title = title;
        dialog.message = message;
        return dialog;
    }

    /**
     * EventBus calls this on the main thread. The four listed actions map to 0 to 3 and dismiss
     * the dialog; any other action maps to -1 and is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBluetoothState(ServiceUpdateEvent serviceUpdateEvent) {
        int actionInt = -1;
        if (serviceUpdateEvent.getAction().equals("GAT_CON")) {
            actionInt = 1;
        } else if (serviceUpdateEvent.getAction().equals("GAT_DISCON")) {
            actionInt = 2;
        } else if (serviceUpdateEvent.getAction().equals("TRY_CONNECT")) {
            actionInt = 0;
        } else if (serviceUpdateEvent.getAction().equals("SET_COM_PORT")){
            actionInt = 3;
        }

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
        View importDialogLayout = inflater.inflate(R.layout.dialog_setting_info, null);
        builder.setView(importDialogLayout);
        builder.setTitle(title);

        // The message fills the layout's overview text view, while the title goes to the dialog's
        // own title bar.
        TextView overviewTextView = (TextView) importDialogLayout.findViewById(R.id.overview);
        overviewTextView.setText(message);

        // Cancel only closes the dialog; nothing is reported back to the caller.
        builder.setNegativeButton(R.string.text_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dismiss();
            }
        });

        return builder.create();
    }

}
