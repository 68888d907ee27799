/*
 * Shows one day of an autostart schedule as two time slots, each with an on/off switch and an
 * HH:mm label, and writes user edits back into the item's value object. bind first copies the
 * stored state into the views while the switch listeners are detached. It then attaches switch
 * listeners that set each slot's enabled flag, and click listeners that open a 24-hour
 * TimePickerDialog for that slot. Every change, whether from a switch or a picker, is reported
 * through getSettingClickedListener().onSettingChanged with the same item. The view fields are
 * filled by the matching _ViewBinding class.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.datetimepicker.time.TimePickerDialog;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.AutostartScheduleDaySettingItem;

public class AutostartScheduleSettingViewHolder extends TableSettingViewHolder<AutostartScheduleDaySettingItem> {

    TextView title;
    TextView firstTime;
    TextView secondTime;
    LinearLayout firstManageLayout;
    LinearLayout secondManageLayout;
    SwitchCompat firstEnabled;
    SwitchCompat secondEnabled;

    public AutostartScheduleSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AutostartScheduleDaySettingItem tableSetting, int position) {
        resetBuilder();
        title.setText(tableSetting.getSummary());

        // Listeners are removed before setChecked because setChecked fires the change listener. A
        // listener left from an earlier bind would otherwise write this item's value into that
        // earlier item and report a change the user never made.
        firstEnabled.setOnCheckedChangeListener(null);
        secondEnabled.setOnCheckedChangeListener(null);
        firstEnabled.setChecked(tableSetting.getValue().isFirstEnabled());
        secondEnabled.setChecked(tableSetting.getValue().isSecondEnabled());
        // Hour and minute are zero-padded to two digits each; for example, hour 7 and minute 5
        // show as 07:05.
        firstTime.setText(String.format("%02d:%02d", tableSetting.getValue().getFirstHour(), tableSetting.getValue().getFirstMinute()));
        secondTime.setText(String.format("%02d:%02d", tableSetting.getValue().getSecondHour(), tableSetting.getValue().getSecondMinute()));

        // Attached only after the initial state is set, so from here on only user toggles change
        // the item and notify the listener.
        firstEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tableSetting.getValue().setFirstEnabled(isChecked);
            getSettingClickedListener().onSettingChanged(tableSetting);
        });
        secondEnabled.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tableSetting.getValue().setSecondEnabled(isChecked);
            getSettingClickedListener().onSettingChanged(tableSetting);
        });

        // A tap opens the picker only while the slot's switch is on; when it is off, the tap does
        // nothing. The picker starts at the stored time, and the last argument true selects
        // 24-hour mode.
        firstManageLayout.setOnClickListener(v -> {
            if(firstEnabled.isChecked()) {
                // On confirm, the new time is stored in the item and the label is updated
                // directly, because bind is not run again, and then the change is reported.
                TimePickerDialog tpd = TimePickerDialog.newInstance((view, hourOfDay, minute) -> {
                    tableSetting.getValue().setFirstHour(hourOfDay);
                    tableSetting.getValue().setFirstMinute(minute);
                    firstTime.setText(String.format("%02d:%02d", hourOfDay, minute));
                    getSettingClickedListener().onSettingChanged(tableSetting);
                }, tableSetting.getValue().getFirstHour(), tableSetting.getValue().getFirstMinute(), true);
                // The view's context is cast to AppCompatActivity, so this holder must be inflated
                // with an activity context. The picker is shown through the activity's platform
                // fragment manager.
                tpd.show(((AppCompatActivity) firstManageLayout.getContext()).getFragmentManager(),
                        TimePickerDialog.class.getName());
            }
        });
        secondManageLayout.setOnClickListener(v -> {
            if(secondEnabled.isChecked()) {
                TimePickerDialog tpd = TimePickerDialog.newInstance((view, hourOfDay, minute) -> {
                    tableSetting.getValue().setSecondHour(hourOfDay);
                    tableSetting.getValue().setSecondMinute(minute);
                    secondTime.setText(String.format("%02d:%02d", hourOfDay, minute));
                    getSettingClickedListener().onSettingChanged(tableSetting);
                }, tableSetting.getValue().getSecondHour(), tableSetting.getValue().getSecondMinute(), true);
                tpd.show(((AppCompatActivity) firstManageLayout.getContext()).getFragmentManager(),
                        TimePickerDialog.class.getName());
            }
        });
    }
}
