/*
 * Renders an integer setting shown as a scaled decimal with a seek bar, range labels, a unit
 * suffix and a locked state. Displayed numbers are the stored integer divided by the item's
 * minValue and formatted with its NumberFormat. When unlocked, dragging snaps progress to
 * multiples of defaultValue, updates item and label live, and reports on release through
 * onSettingChanged. Tapping the value opens EditIntLikeFloatValueDialog, whose result updates
 * item, label and bar together.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarProtectSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditIntLikeFloatValueDialog;

public class IntLikeFloatSeekbarProtectSettingViewHolder extends TableSettingViewHolder<IntLikeFloatSeekbarProtectSettingItem> {

    TextView title;
    ImageView info;
    TextView number;
    TextView value;
    TextView minValue;
    TextView maxValue;
    SeekBar valueBar;

    RelativeLayout settingContainer;
    RelativeLayout securityLayout;

    public IntLikeFloatSeekbarProtectSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final IntLikeFloatSeekbarProtectSettingItem item, int position) {
        resetBuilder();
        // Detached before the setProgress below, so repositioning a reused holder's bar cannot run
        // the previous item's listener; value and lock clicks are cleared for the same reason.
        valueBar.setOnSeekBarChangeListener(null);
        title.setText(item.getSummary());

        securityLayout.setOnClickListener(null);
        value.setOnClickListener(null);

        // Always show '.' as the decimal separator, regardless of locale
        if (item.getNumberFormat() instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) item.getNumberFormat();
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
        }

        if (TextUtils.isEmpty(item.getTitle())) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(item.getTitle());
        }

        // Both range labels divide by minValue, the same divisor as the value label; for example,
        // offset -50, scale 100 and minValue 10 give -5 and 10 before formatting.
        minValue.setText(item.getNumberFormat().format((float) item.getOffset() / (float) item.getMinValue()));
        maxValue.setText(item.getNumberFormat().format((float) item.getScale() / (float) item.getMinValue()));
        // builder receives the formatted quotient and then the unit; for example, value 20 with
        // minValue 10 formats 2, followed by the unit text.
        value.setText(builder.append(item.getNumberFormat().format((float) item.getValue() / (float) item.getMinValue())).append(item.getUnit()));

        resetBuilder();
        // The seek bar starts at zero, so the stored value is shifted by the offset
        valueBar.setMax(Math.abs(item.getScale()) + Math.abs(item.getOffset()));
        // For example, scale 100 and offset -50 give a bar max of 150, and a value of 20 sits at
        // progress 70.
        valueBar.setProgress(item.getValue() + Math.abs(item.getOffset()));

        // In this branch the bar and value listeners stay cleared from the start of bind, so only
        // the lock overlay can react.
        if (item.isLocked()) {
            valueBar.setEnabled(false);
            info.setEnabled(false);
            settingContainer.setAlpha(0.3f);
            info.setOnClickListener(null);

            if (!TextUtils.isEmpty(item.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }

            securityLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getLockMessage())) {
                securityLayout.setOnClickListener(view -> getSettingClickedListener().onLockedClick(item));
            }
        } else {
            valueBar.setEnabled(true);
            info.setEnabled(true);
            settingContainer.setAlpha(1f);

            if (!TextUtils.isEmpty(item.getDescription())) {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(view -> getSettingClickedListener().onInfoClick(item));
            } else {
                info.setOnClickListener(null);
                info.setVisibility(View.GONE);
            }

            securityLayout.setVisibility(View.GONE);

            valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Programmatic setProgress calls are skipped, so only user drags change the
                    // item.
                    if(fromUser) {
                        // Integer division snaps down to a multiple of defaultValue, which must be
                        // non-zero or this throws ArithmeticException; for example, progress 73
                        // with defaultValue 5 becomes 70, stored as 70 - 50 = 20 when offset is
                        // -50.
                        progress = (progress / item.getDefaultValue()) * item.getDefaultValue();

                        item.setValue(progress - Math.abs(item.getOffset()));
                        resetBuilder();
                        value.setText(builder.append(item.getNumberFormat().format((float) item.getValue() / (float) item.getMinValue())).append(item.getUnit()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reported once per drag, on release, rather than on every progress step.
                    getSettingClickedListener().onSettingChanged(item);
                }
            });

            value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment newFragment = EditIntLikeFloatValueDialog
                            .newInstance(item.getSummary(), item.getValue(), item.getScale(), item.getOffset(),
                                    item.getMinValue(), item.getDefaultValue(),
                                    item.getNumberFormat(), item.getMaxValue(), item.getStepValue(),
                                    newValue -> {
                                        // The dialog's result replaces the value, then the label
                                        // and bar are resynced so both views agree before the
                                        // listener is told.
                                        item.setValue(newValue);

                                        resetBuilder();
                                        value.setText(builder.append(item.getNumberFormat().format((float) item.getValue() / (float) item.getMinValue())).append(item.getUnit()));

                                        valueBar.setProgress(item.getValue() + Math.abs(item.getOffset()));
                                        getSettingClickedListener().onSettingChanged(item);
                                    });

                    // Needs an AppCompatActivity context for the fragment manager; any other
                    // context makes this cast throw.
                    newFragment.show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
                }
            });
        }
    }
}
