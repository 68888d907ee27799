package ru.melritra.pan.pandorabt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.melritra.pan.pandorabt.helper.EventUtil;

/**
 * Notification rules: one row per event code that raises a notification, showing the event name.
 */
public class NotificationAdapter extends ArrayAdapter<Byte> {

    public NotificationAdapter(Context context, ArrayList<Byte> commandCodes) {
        super(context, android.R.layout.simple_list_item_1, commandCodes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(EventUtil.getEventName(getItem(position), getContext()));
        return view;
    }
}
