/*
 * Shows a time-of-day setting stored as a count of minutes and lets the user change it through a
 * TimePickerDialog. bind writes the value as HH:MM and wires the info icon to the description
 * callback. Tapping the value opens the picker preset to the stored time. Picking a time updates
 * the item, rewrites the text in place and reports onValueChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TimeDialogSettingItem;

public class TimeDialogSettingViewHolder extends TableSettingViewHolder<TimeDialogSettingItem> {
    TextView title;
    ImageView info;
    TextView number;
    TextView value;

    public TimeDialogSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(TimeDialogSettingItem model, int position) {

        title.setText(model.getSummary());
        number.setText(model.getTitle());

        final TimeDialogSettingItem item = model;

        // The stored value splits into hours and minutes, so 125 gives h=2, m=5 and the text
        // 02:05. Values of 1440 or more show hours above 23.
        int h = item.getValue() / 60;
        int m = item.getValue() % 60;
        value.setText(String.format("%02d:%02d", h, m));

        if (!TextUtils.isEmpty(item.getDescription())) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> getSettingClickedListener().onInfoClicked(item));
        } else {
            info.setOnClickListener(null);
            info.setVisibility(View.GONE);
        }

        // The host context must be an AppCompatActivity, or the cast throws. The picker is shown
        // through the framework fragment manager, not the support one.
        value.setOnClickListener(view -> TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
                        // The pick is stored as total minutes, so 07:30 becomes 450.
                        item.setValue(hour * 60 + minute);

                        // Only the text is refreshed here; the row is not rebound.
                        TimeDialogSettingViewHolder.this.value.setText(String.format("%02d:%02d", hour, minute));

                        getSettingClickedListener().onValueChanged(item);
                    }
                },
                item.getValue() / 60,
                item.getValue()  % 60,
                true
        ).show(((AppCompatActivity) itemView.getContext()).getFragmentManager(), TimePickerDialog.class.getName()));
    }
}
