// Stand-in for the AOSP datetimepicker's TimePickerDialog (com.android.datetimepicker).
package com.android.datetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A time picker dialog fragment: shows the platform time picker at the given time and reports
 * the chosen hour and minute to the listener.
 */
public class TimePickerDialog extends DialogFragment {

    private OnTimeSetListener callback;
    private int initialHour;
    private int initialMinute;
    private boolean is24HourMode;

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callback = callback;
        dialog.initialHour = hourOfDay;
        dialog.initialMinute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shows the platform TimePickerDialog instead of the library's radial clock view.
        return new android.app.TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            if (callback != null) {
                // Passes null as the view, unlike the library, which passes its
                // RadialPickerLayout.
                callback.onTimeSet(null, hourOfDay, minute);
            }
        }, initialHour, initialMinute, is24HourMode);
    }
}
