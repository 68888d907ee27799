/*
 * Shows one integer setting as a row with a seek bar, range labels and a value text, with no
 * locked state. bind fills the views from the item and installs two ways to edit it. Dragging
 * snaps the bar to multiples of getDefaultValue and reports the change on release. Tapping the
 * value opens EditIntValueDialog, whose result is snapped, stored, mirrored onto the bar and
 * reported at once. Both paths change the item through setValue and notify through
 * onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditIntValueDialog;

public class IntSeekbarSettingViewHolder extends TableSettingViewHolder<IntSeekbarSettingItem> {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.info) ImageView info;

    @BindView(R.id.number) TextView number;

    @BindView(R.id.value) TextView value;
    @BindView(R.id.min) TextView minValue;
    @BindView(R.id.max) TextView maxValue;

    @BindView(R.id.valueBar) SeekBar valueBar;

    public IntSeekbarSettingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(IntSeekbarSettingItem settingData, int index) {
        // Holders are reused, so the builder and the old listeners are cleared before the new item
        // is shown.
        resetBuilder();
        valueBar.setOnSeekBarChangeListener(null);
        value.setOnClickListener(null);
        title.setText(settingData.getSummary());

        // An empty title hides the number view instead of leaving earlier text in it.
        if (TextUtils.isEmpty(settingData.getTitle())){
            number.setVisibility(View.GONE);
        }
        else {
            number.setVisibility(View.VISIBLE);
            number.setText(settingData.getTitle());
        }

        // The info icon is shown and clickable only when a description exists.
        if (!TextUtils.isEmpty(settingData.getDescription())) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> getSettingClickedListener().onInfoClick(settingData));
        } else {
            info.setOnClickListener(null);
            info.setVisibility(View.GONE);
        }
        valueBar.setOnSeekBarChangeListener(null);
        // The bar and both range labels are set visible on every bind, so they are visible
        // whatever state a reused holder had.
        maxValue.setVisibility(View.VISIBLE);
        minValue.setVisibility(View.VISIBLE);
        valueBar.setVisibility(View.VISIBLE);
        minValue.setText(Integer.toString(settingData.getOffset()));
        maxValue.setText(Integer.toString(settingData.getStepValue()));

        value.setText(builder
                .append(settingData.getValue())
                .append(" ")
                .append(settingData.getUnit()).toString());
        resetBuilder();


        // Example: offset -10, stepValue 50 and value 3 give max 60 and progress 13.
        valueBar.setMax(Math.abs(settingData.getStepValue())+Math.abs(settingData.getOffset()));
        valueBar.setProgress(settingData.getValue() + Math.abs(settingData.getOffset()));

        valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is false for setProgress calls made in bind or after the dialog, so only real
                // drags change the item.
                if (b){
                    // The progress is floored to a multiple of getDefaultValue, then the offset is
                    // removed. With defaultValue 5, progress 13 becomes 10 and then value 0. A
                    // defaultValue of 0 throws ArithmeticException here.
                    i=(i/settingData.getDefaultValue())*settingData.getDefaultValue();
                    settingData.setValue(i- Math.abs(settingData.getOffset()));
                    resetBuilder();
                    value.setText(
                            builder
                                    .append(settingData.getValue())
                                    .append(" ")
                                    .append(settingData.getUnit()).toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The listener is told once per drag, when the finger lifts.
                getSettingClickedListener().onSettingChanged(settingData);
            }
        });

        value.setOnClickListener(view -> {
           // The row's context is cast to AppCompatActivity to reach its fragment manager, so any
           // other context throws ClassCastException.
           EditIntValueDialog
                   .newInstance(settingData.getSummary(),
                           settingData.getValue(),
                           settingData.getStepValue(),
                           settingData.getOffset(),
                           settingData.getMinValue(),
                           settingData.getMaxValue(),
                           newValue -> {
                               // The dialog result is floored to a multiple of getDefaultValue and
                               // stored directly. For example, 23 with defaultValue 5 is stored as
                               // 20.
                               newValue = (newValue / settingData.getDefaultValue()) * settingData.getDefaultValue();
                               settingData.setValue(newValue);
                               resetBuilder();
                               value.setText(
                                       builder
                                               .append(settingData.getValue())
                                               .append(" ")
                                               .append(settingData.getUnit()).toString());
                               // Keeps the bar in step with the new value. The drag listener
                               // ignores this because b is false.
                               valueBar.setProgress(settingData.getValue() + Math.abs(settingData.getOffset()));
                               getSettingClickedListener().onSettingChanged(settingData);
                               }).show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
        });
    }
}
