/*
 * Shows one switchable part of an integer setting as a switch row, with a lock overlay for
 * protected items. Converter.isBitSet reads the switch state from the item's value and switch
 * value. Converter.setBit writes a toggle back into the item. Changes are then reported through
 * the inherited SettingClickedListener. bind is re-run on recycled holders, so it resets each
 * listener before setting new state.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputIntSwitchSettingItem;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class OutputIntSwitchSettingViewHolder extends TableSettingViewHolder<OutputIntSwitchSettingItem> {
    TextView title;
    ImageView info;
    SwitchCompat switchCompat;
    RelativeLayout securityLayout;
    RelativeLayout settingContainer;

    public OutputIntSwitchSettingViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(final OutputIntSwitchSettingItem item, int position) {
        title.setText(item.getSummary());

        // A recycled holder may still carry the previous item's security click handler, so it is
        // cleared on every bind.
        securityLayout.setOnClickListener(null);

        // The old change listener is removed before setChecked. Otherwise the programmatic update
        // would fire the previous binding's lambda, which would rewrite and report the previous
        // item.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(Converter.isBitSet(item.getValue(), item.getSwitchValue()));

        // When locked, the switch is disabled, the row is dimmed to 30% opacity, and the security
        // overlay covers it.
        if (item.isLocked()) {
            switchCompat.setEnabled(false);
            info.setEnabled(false);
            settingContainer.setAlpha(0.3f);
            securityLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }

            // The overlay reacts to taps only when there is a lock message to show.
            if (!TextUtils.isEmpty(item.getLockMessage())) {

                securityLayout.setOnClickListener(view -> getSettingClickedListener().onSecurityClicked(item));
            }
        } else {
            switchCompat.setEnabled(true);
            info.setEnabled(true);
            settingContainer.setAlpha(1f);
            securityLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.getDescription())) {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(view -> getSettingClickedListener().onInfoClicked(item));
            } else {
                info.setOnClickListener(null);
                info.setVisibility(View.GONE);
            }

            // The listener is attached after setChecked, so only user toggles reach it. The
            // holder's SettingClickedListener must be set by then.
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setValue(Converter.setBit(item.getValue(), item.getSwitchValue(), isChecked));
                getSettingClickedListener().onValueChanged(item);
            });
        }
    }
}
