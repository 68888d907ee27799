/*
 * Shows a boolean setting that cannot be locked: an optional number label, a summary, an info
 * icon, a switch and a caption taken from the item's on or off text. bind restores the stored
 * state with the switch listener removed. It then attaches a listener that stores the new value,
 * refreshes the caption and reports onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchSettingItem;

public class BooleanSwitchSettingViewHolder extends TableSettingViewHolder<BooleanSwitchSettingItem> {

    TextView title;
    TextView number;
    ImageView info;
    TextView textSwitchValue;
    SwitchCompat switchCompat;

    public BooleanSwitchSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BooleanSwitchSettingItem tableSetting, int position) {

        if (TextUtils.isEmpty(tableSetting.getTitle())) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(tableSetting.getTitle());
        }
        title.setText(tableSetting.getSummary());

        // Removed before setChecked so that showing the stored value does not report a change or
        // write into an item from an earlier bind.
        switchCompat.setOnCheckedChangeListener(null);
        // The info icon appears only when the item has a description. Otherwise its click listener
        // is cleared as well, so a listener from an earlier bind cannot fire.
        if (!TextUtils.isEmpty(tableSetting.getDescription())) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(v -> getSettingClickedListener().onInfoClicked(tableSetting));
        } else {
            info.setOnClickListener(null);
            info.setVisibility(View.GONE);
        }
        // For example, value true shows getOnText() and false shows getOffText().
        textSwitchValue.setText(tableSetting.getValue() ? tableSetting.getOnText() : tableSetting.getOffText());
        switchCompat.setChecked(tableSetting.getValue());

        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tableSetting.setValue(isChecked);
            textSwitchValue.setText(tableSetting.getValue() ? tableSetting.getOnText() : tableSetting.getOffText());
            getSettingClickedListener().onSettingChanged(tableSetting);
        });
    }
}
