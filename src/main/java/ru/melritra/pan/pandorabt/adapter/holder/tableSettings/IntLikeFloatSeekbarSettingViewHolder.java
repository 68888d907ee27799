/*
 * Renders an integer setting shown as a scaled decimal with a seek bar, range labels and a unit,
 * without a locked state. Displayed numbers are the stored integer divided by the item's scale.
 * Dragging snaps progress to multiples of stepValue, updates item and label live, and reports on
 * release through onSettingChanged. Tapping the value opens EditIntLikeFloatValueDialog, whose
 * result updates item, label and bar before reporting.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntLikeFloatSeekbarSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditIntLikeFloatValueDialog;

public class IntLikeFloatSeekbarSettingViewHolder extends TableSettingViewHolder<IntLikeFloatSeekbarSettingItem> {

    TextView title;
    ImageView info;
    TextView number;
    TextView value;
    TextView minValue;
    TextView maxValue;
    SeekBar valueBar;

    public IntLikeFloatSeekbarSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final IntLikeFloatSeekbarSettingItem item, int position) {
        resetBuilder();
        // Cleared before the setProgress below, so the previous item's listener cannot fire while
        // the bar is repositioned for this item.
        valueBar.setOnSeekBarChangeListener(null);
        value.setOnClickListener(null);
        title.setText(item.getSummary());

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

        // The minValue label divides maxValue by scale, and the maxValue label divides offset by
        // scale; for example, maxValue -30, offset 70 and scale 10 give -3 and 7 before
        // formatting.
        minValue.setText(item.getNumberFormat().format((float) item.getMaxValue() / (float) item.getScale()));
        maxValue.setText(item.getNumberFormat().format((float) item.getOffset() / (float) item.getScale()));
        value.setText(builder.append(item.getNumberFormat().format((float) item.getValue() / (float) item.getScale())).append(item.getUnit()));

        resetBuilder();
        // The seek bar starts at zero, so the stored value is shifted by the lower bound
        valueBar.setMax(Math.abs(item.getOffset()) + Math.abs(item.getMaxValue()));
        // For example, offset 70 and maxValue -30 make the bar 100 long, and a value of 0 sits at
        // progress 30.
        valueBar.setProgress(item.getValue() + Math.abs(item.getMaxValue()));

        // Info is never disabled here, since this holder has no locked state; only its visibility
        // and click listener depend on the description.
        if (!TextUtils.isEmpty(item.getDescription())) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> getSettingClickedListener().onInfoClick(item));
        } else {
            info.setVisibility(View.GONE);
            info.setOnClickListener(null);
        }

        valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {
                    // Integer division snaps down to a multiple of stepValue, which must be
                    // non-zero. For example, progress 47 with stepValue 5 becomes 45, is stored as
                    // 45 - 30 = 15, and is formatted from 1.5 when scale is 10.
                    progress = (progress / item.getStepValue()) * item.getStepValue();

                    item.setValue(progress - Math.abs(item.getMaxValue()));
                    resetBuilder();
                    value.setText(builder.append(item.getNumberFormat().format((float) item.getValue() / (float) item.getScale())).append(item.getUnit()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires once when the drag ends, not for every intermediate progress value.
                getSettingClickedListener().onSettingChanged(item);
            }
        });

        value.setOnClickListener(view -> {
            DialogFragment newFragment = EditIntLikeFloatValueDialog
                    .newInstance(item.getSummary(), item.getValue(), item.getOffset(),
                            item.getMaxValue(), item.getScale(), item.getStepValue(),
                            item.getNumberFormat(), item.getMinValue(), item.getDefaultValue(),
                            newValue -> {
                                // Called with the dialog's accepted value; the label and bar are
                                // brought back in line with the item before the listener is
                                // notified.
                                item.setValue(newValue);

                                resetBuilder();
                                value.setText(builder.append(item.getNumberFormat().format((float) item.getValue() / (float) item.getScale())).append(item.getUnit()));

                                valueBar.setProgress(item.getValue() + Math.abs(item.getMaxValue()));
                                getSettingClickedListener().onSettingChanged(item);
                            });

            // Requires the row's context to be an AppCompatActivity so the support fragment
            // manager can be reached.
            newFragment.show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
        });
    }
}
