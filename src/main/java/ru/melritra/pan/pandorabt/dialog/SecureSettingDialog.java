/*
 * Shows a message passed to newInstance in an alert dialog, with a themed settings-notification
 * icon and no buttons. The dialog closes itself when one of four connection-state actions arrives
 * on the event bus.
 */
package ru.melritra.pan.pandorabt.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;

public class SecureSettingDialog extends  AbstractBluetoothDialog{

    private String errorMessage;

    /**
     * The message is kept in a field, not in fragment arguments. It is therefore absent if the
     * system recreates the fragment through the no-argument constructor.
     */
    public static SecureSettingDialog newInstance(String errorMessage) {
        SecureSettingDialog secureSettingDialog = new SecureSettingDialog();
        secureSettingDialog.errorMessage = errorMessage;
        return secureSettingDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View errorDialogLayout = inflater.inflate(R.layout.dialog_secure_setting, null);
        builder.setView(errorDialogLayout);

        // The text view shows the stored message exactly as given; nothing is formatted or looked
        // up here.
        TextView message = errorDialogLayout.findViewById(R.id.text_error);
        message.setText(this.errorMessage);

        ImageView errorImage = errorDialogLayout.findViewById(R.id.image_error);
        // The icon resource is resolved from a theme attribute, so it follows the current theme.
        errorImage.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.ic_settings_notif, getContext()));

        return builder.create();
    }


    /**
     * The MAIN thread mode makes EventBus deliver the event on the UI thread, so dismiss runs
     * there. Codes 0 to 3 dismiss the dialog; any other action maps to -1 and is ignored.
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

}
