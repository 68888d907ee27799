/*
 * Shows one integer setting as a table row with a seek bar, min and max labels and a value text.
 * The user changes it by dragging the bar or by tapping the value to open an EditIntValueDialog.
 * bind maps the item onto the views. A locked item dims the row, disables the bar and shows a
 * security overlay. Otherwise, drag and dialog edits write into the item through setValue and are
 * reported through onSettingChanged. The bar's progress is the value shifted up by the absolute
 * offset, so progress 0 means value -|offset|.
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
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditIntValueDialog;

public class IntSeekbarProtectSettingViewHolder extends TableSettingViewHolder<IntSeekbarProtectSettingItem> {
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
     * Overlay shown only for locked items, and clickable only when the item has a lock message.
     */
    @BindView(R.id.securityLayout) RelativeLayout securityLayout;

    public IntSeekbarProtectSettingViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(IntSeekbarProtectSettingItem settingData, int index) {
        // Holders are reused for different items, so the builder and listeners are cleared first.
        // The locked branch installs no seek bar or value listener, so without this clearing a
        // locked row would keep the previous item's handlers.
        resetBuilder();
        valueBar.setOnSeekBarChangeListener(null);
        value.setOnClickListener(null);
        title.setText(settingData.getSummary());

        // Cleared here because the locked branch sets this listener only when a lock message
        // exists.
        securityLayout.setOnClickListener(null);

        // An empty title hides the number view so it does not keep a previous item's text.
        if (TextUtils.isEmpty(settingData.getTitle())){
            number.setVisibility(View.GONE);
        }
        else {
            number.setVisibility(View.VISIBLE);
            number.setText(settingData.getTitle());
        }

        // The range labels show getOffset and getStepValue as plain integers.
        minValue.setText(Integer.toString(settingData.getOffset()));
        maxValue.setText(Integer.toString(settingData.getStepValue()));

        value.setText(
                builder
                        .append(settingData.getValue())
                        .append(" ")
                        .append(settingData.getUnit()).toString());
        resetBuilder();


        // The range is |stepValue| + |offset| and the progress is value + |offset|. Example:
        // offset -10, stepValue 50 and value 3 give max 60 and progress 13.
        valueBar.setMax(Math.abs(settingData.getStepValue())+Math.abs(settingData.getOffset()));
        valueBar.setProgress(settingData.getValue() + Math.abs(settingData.getOffset()));

        if(settingData.isLocked()){
            valueBar.setEnabled(false);
            info.setEnabled(false);
            settingContainer.setAlpha(0.3f);
            // While locked, info stays visible if a description exists, but it is disabled and has
            // no click handler.
            info.setOnClickListener(null);
            if (!TextUtils.isEmpty(settingData.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
            securityLayout.setVisibility(View.VISIBLE);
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
                    // Only user drags write back. setProgress calls from bind or the dialog arrive
                    // with b false and are ignored.
                    if (b){
                        // Progress is floored to a multiple of getDefaultValue before the offset
                        // is removed. With the example above and defaultValue 5, dragging to 13
                        // gives 10, stored as value 0. A defaultValue of 0 makes this division
                        // throw ArithmeticException.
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
                    // The change is reported once per drag, on release, not on each intermediate
                    // step.
                    getSettingClickedListener().onSettingChanged(settingData);
                }
            });

            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog gets the current value, stepValue, offset and min and max. It is
                    // shown on the activity's fragment manager, so the row's context must be an
                    // AppCompatActivity or the cast throws ClassCastException.
                    EditIntValueDialog
                            .newInstance(settingData.getSummary(),
                                    settingData.getValue(),
                                    settingData.getStepValue(),
                                    settingData.getOffset(),
                                    settingData.getMinValue(),
                                    settingData.getMaxValue(),
                                    newValue -> {
                                        // The returned value is floored to a multiple of
                                        // getDefaultValue and stored as it is. For example, 17
                                        // with defaultValue 5 becomes 15.
                                        newValue = (newValue / settingData.getDefaultValue()) * settingData.getDefaultValue();
                                        settingData.setValue(newValue);
                                        resetBuilder();
                                        value.setText(
                                                builder
                                                        .append(settingData.getValue())
                                                        .append(" ")
                                                        .append(settingData.getUnit()).toString());
                                        // Moving the bar here does not re-enter the drag logic
                                        // because it is not a user change. The dialog path has no
                                        // release event, so the change is reported at once.
                                        valueBar.setProgress(settingData.getValue() + Math.abs(settingData.getOffset()));
                                        getSettingClickedListener().onSettingChanged(settingData);
                                    }).show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
                }
            });
        }

    }
}
