/*
 * Shows an alert with the current and downloadable firmware versions and OK and Cancel buttons.
 * Each button passes the choice to the onEvent listener given to newInstance and then dismisses.
 * The dialog is not cancelable, so only the buttons or a Bluetooth service event close it. The
 * @Subscribe handler closes the dialog on four connection actions.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class StartInternetUpdateDialog extends AbstractBluetoothDialog {

    /**
     * Set only by newInstance; it stays null for an instance built any other way.
     */
    private onEvent listener;
    private String currentVersion, downloadVersion;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog has built the dialog, so getDialog has a window. It asks for
        // the soft keyboard to be shown when the window takes focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    @Subscribe
    public void receivedBluetoothState(ServiceUpdateEvent event) {
        // Stays -1 for any action that is not one of the four cases, and the dialog then stays
        // open.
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

        // Each of the connect, disconnect, try-connect and port actions closes the dialog.
        if ((state == 0) || (state == 1) || (state == 2) || (state == 3)) {
            dismiss();
        }
    }

    /**
     * Fields are set directly rather than through arguments, so they are lost if the system
     * recreates the fragment; a button press then only dismisses the dialog if listener is null.
     */
    public static StartInternetUpdateDialog newInstance(String currentVersion, String downloadVersion, onEvent event) {
        StartInternetUpdateDialog dialog = new StartInternetUpdateDialog();
        dialog.listener = event;
        dialog.currentVersion = currentVersion;
        dialog.downloadVersion = downloadVersion;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the activity context, so this needs the fragment to be attached.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_start_internet_update, null);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);
        // Called on the fragment, this blocks the back key and outside taps from closing the
        // dialog, leaving only the two buttons and the bus handler.
        setCancelable(false);
        ((TextView)view.findViewById(R.id.text_current_v)).setText(currentVersion);
        ((TextView)view.findViewById(R.id.text_downl_v)).setText(downloadVersion);

        builder.setTitle(getString(R.string.title_activity_update));
        builder.setPositiveButton(getString(R.string.text_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is called before dismiss, so it runs while the fragment is still
                // attached.
                if (listener != null) listener.onConfirm();
                dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.text_button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel reports through the listener and closes the dialog just as OK does, so
                // the caller decides what a refusal means.
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Each button press calls exactly one of these two methods, and at most once per press.
     */
    public interface onEvent {
        void onConfirm();
        void onCancel();
    }
}
