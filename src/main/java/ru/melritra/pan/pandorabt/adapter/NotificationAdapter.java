/*
 * Binds each event code in the list to a switch row. The label is the event name from EventUtil,
 * the checked state is read from the app's SettingManager, and toggling the switch writes the new
 * state for that code back to the same manager.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.SettingManager;

/**
 * Notification rules: one row per event code that raises a notification, showing the event name
 * and a switch for its rule, which BluetoothService obeys.
 */
public class NotificationAdapter extends ArrayAdapter<Byte> {

    public NotificationAdapter(Context context, ArrayList<Byte> commandCodes) {
        super(context, R.layout.list_view_notification_rule, commandCodes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the row layout must be a SwitchCompat or the cast fails; a recycled row is
        // reused as it is.
        SwitchCompat view = (SwitchCompat) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_view_notification_rule, parent, false));
        // The Byte is unboxed here, so the lambda below captures the code itself rather than the
        // position.
        byte code = getItem(position);
        SettingManager settingManager = Application.getInstance().getSettingManager();
        // The old listener must be removed before setChecked. Otherwise restoring a recycled row's
        // state would fire that listener and write the new state under the previous row's code.
        view.setOnCheckedChangeListener(null);
        view.setText(EventUtil.getEventName(code, getContext()));
        view.setChecked(settingManager.isNotificationRuleOn(code));
        view.setOnCheckedChangeListener((button, checked) -> settingManager.setNotificationRuleOn(code, checked));
        return view;
    }
}
