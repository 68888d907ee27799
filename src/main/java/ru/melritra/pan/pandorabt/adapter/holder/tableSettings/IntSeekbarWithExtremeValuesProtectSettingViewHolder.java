/*
 * Shows one integer setting as a row with a seek bar, range labels and a value text, where the two
 * ends of the range can show custom text instead of a number. The value equal to getOffset shows
 * getMinLabel. The value equal to getStepValue shows getOffsetValue. Any other value shows the
 * number and unit. The same three-way choice runs in bind, after a drag and after a dialog edit. A
 * locked item dims the row, disables the bar and shows the security overlay. Otherwise drags and
 * dialog results update the item through setValue and are reported through onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarWithExtremeValuesProtectSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditIntValueDialog;

public class IntSeekbarWithExtremeValuesProtectSettingViewHolder extends TableSettingViewHolder<IntSeekbarWithExtremeValuesProtectSettingItem> {
    @BindView(R.id.title) TextView title;
    @BindView(R.id.info) ImageView info;

    @BindView(R.id.number) TextView number;

    @BindView(R.id.value) TextView value;
    @BindView(R.id.min) TextView minValue;
    @BindView(R.id.max) TextView maxValue;

    @BindView(R.id.valueBar) SeekBar valueBar;

    /**
     * Whole setting area: alpha 0.3 while locked, 1 otherwise.
     */
    @BindView(R.id.settingContainer) RelativeLayout settingContainer;

    /**
     * Overlay shown only for locked items, and clickable only when a lock message exists.
     */
    @BindView(R.id.securityLayout) RelativeLayout securityLayout;

    public IntSeekbarWithExtremeValuesProtectSettingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(IntSeekbarWithExtremeValuesProtectSettingItem settingData, int index) {
        // Holders are reused. The locked branch sets no bar or value listener, so clearing them
        // here is what keeps a locked row from acting on an earlier item's handlers.
        resetBuilder();
        valueBar.setOnSeekBarChangeListener(null);
        value.setOnClickListener(null);
        title.setText(settingData.getSummary());

        // Cleared because the locked branch sets it only when a lock message exists.
        securityLayout.setOnClickListener(null);

        if (TextUtils.isEmpty(settingData.getTitle())){
            number.setVisibility(View.GONE);
        }
        else {
            number.setVisibility(View.VISIBLE);
            number.setText(settingData.getTitle());
        }

        minValue.setText(Integer.toString(settingData.getOffset()));
        maxValue.setText(Integer.toString(settingData.getStepValue()));
        // The min check runs first, so if offset equals stepValue the min label wins. Example:
        // offset -10 and value -10 with a non-empty min label shows that label. stepValue 50 and
        // value 50 shows getOffsetValue's text. Value 20 shows "20" plus the unit. An empty label
        // falls through to the numeric text.
        if (!TextUtils.isEmpty(settingData.getMinLabel()) && settingData.getValue() == settingData.getOffset()) {
            value.setText(settingData.getMinLabel());
        } else if(!TextUtils.isEmpty(settingData.getOffsetValue()) && settingData.getValue() == settingData.getStepValue()) {
            value.setText(settingData.getOffsetValue());
        } else {
            value.setText(
                    builder
                            .append(settingData.getValue())
                            .append(" ")
                            .append(settingData.getUnit()).toString());
        }
        // Reset after the branch, since only the numeric branch used the builder.
        resetBuilder();


        // The range is |stepValue| + |offset| and the progress is value + |offset|. For offset -10
        // and stepValue 50, max is 60 and value -10 sits at progress 0.
        valueBar.setMax(Math.abs(settingData.getStepValue())+Math.abs(settingData.getOffset()));
        valueBar.setProgress(settingData.getValue() + Math.abs(settingData.getOffset()));

        // Locked: the bar and info are disabled and the row is dimmed. No edit listeners are
        // installed, so the value can't change from this row.
        if(settingData.isLocked()){
            valueBar.setEnabled(false);
            info.setEnabled(false);
            settingContainer.setAlpha(0.3f);
            info.setOnClickListener(null);
            if (!TextUtils.isEmpty(settingData.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
            securityLayout.setVisibility(View.VISIBLE);
            // The overlay reacts to taps only when there is a lock message to show.
            if(!TextUtils.isEmpty(settingData.getLockMessage())){
                securityLayout.setOnClickListener(view->{
                    getSettingClickedListener().onLockedClick(settingData);
                });
            }
        }
        else{
            valueBar.setEnabled(true);
            info.setEnabled(true);
            settingContainer.setAlpha(1);
            if (!TextUtils.isEmpty(settingData.getDescription())) {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(view -> getSettingClickedListener().onInfoClick(settingData));
            } else {
                info.setOnClickListener(null);
                info.setVisibility(View.GONE);
            }
            securityLayout.setVisibility(View.GONE);

            valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only user drags change the item. setProgress from bind or the dialog arrives
                    // with b false.
                    if (b){
                        // The progress is floored to a multiple of getDefaultValue, then the
                        // offset is removed. With offset -10 and defaultValue 5, progress 0 gives
                        // -10 and shows the min label, and progress 60 gives 50 and shows the
                        // stepValue label. If |stepValue| + |offset| is not a multiple of
                        // defaultValue, the bar's top floors below stepValue, so dragging cannot
                        // reach that label. defaultValue 0 throws ArithmeticException.
                        i=(i/settingData.getDefaultValue())*settingData.getDefaultValue();
                        settingData.setValue(i - Math.abs(settingData.getOffset()));
                        // The builder is reset before the label choice, so only the numeric branch
                        // builds text from an empty builder.
                        resetBuilder();
                        if (!TextUtils.isEmpty(settingData.getMinLabel()) && settingData.getValue() == settingData.getOffset()) {
                            value.setText(settingData.getMinLabel());
                        } else if(!TextUtils.isEmpty(settingData.getOffsetValue()) && settingData.getValue() == settingData.getStepValue()) {
                            value.setText(settingData.getOffsetValue());
                        } else {
                            value.setText(
                                    builder
                                            .append(settingData.getValue())
                                            .append(" ")
                                            .append(settingData.getUnit()).toString());
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The change is reported once per drag, on release.
                    getSettingClickedListener().onSettingChanged(settingData);
                }
            });

            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog gets the current value, stepValue, offset and min and max. It is
                    // shown through the activity's fragment manager, so a context that is not an
                    // AppCompatActivity throws ClassCastException on the cast.
                    EditIntValueDialog
                            .newInstance(settingData.getSummary(),
                                    settingData.getValue(),
                                    settingData.getStepValue(),
                                    settingData.getOffset(),
                                    settingData.getMinValue(),
                                    settingData.getMaxValue(),
                                    newValue -> {
                                        // The result is floored to a multiple of getDefaultValue
                                        // and stored directly, for example 48 with defaultValue 5
                                        // becomes 45. The label choice then uses the same rule as
                                        // bind, so an exact offset or stepValue shows its label.
                                        newValue = (newValue / settingData.getDefaultValue()) * settingData.getDefaultValue();
                                        settingData.setValue(newValue);
                                        resetBuilder();
                                        if (!TextUtils.isEmpty(settingData.getMinLabel()) && settingData.getValue() == settingData.getOffset()) {
                                            value.setText(settingData.getMinLabel());
                                        } else if(!TextUtils.isEmpty(settingData.getOffsetValue()) && settingData.getValue() == settingData.getStepValue()) {
                                            value.setText(settingData.getOffsetValue());
                                        } else {
                                            value.setText(
                                                    builder
                                                            .append(settingData.getValue())
                                                            .append(" ")
                                                            .append(settingData.getUnit()).toString());
                                        }
                                        // Moves the bar to the new value without re-entering the
                                        // drag logic, since b is false. The change is reported
                                        // here because a dialog edit has no release event.
                                        valueBar.setProgress(settingData.getValue() + Math.abs(settingData.getOffset()));
                                        getSettingClickedListener().onSettingChanged(settingData);
                                    }).show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
                }
            });
        }

    }
}
