/*
 * Shows one switch that reflects Converter.isBitSet on the item's integer value and its switch
 * value, with the same lock handling as the other protected rows. bind sets the switch state with
 * the listener removed. When locked, the row is disabled, dimmed and covered by the security
 * overlay, which reports onLockedSettingClicked if a lock message exists. When unlocked, a toggle
 * writes the result of Converter.setBit back into the item and reports onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputIntSwitchSettingItem;
import ru.melritra.pan.pandorabt.helper.converter.Converter;

public class InputIntSwitchSettingViewHolder extends TableSettingViewHolder<InputIntSwitchSettingItem> {

    TextView title;
    ImageView info;
    SwitchCompat switchCompat;
    RelativeLayout securityLayout;
    RelativeLayout settingContainer;

    public InputIntSwitchSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(InputIntSwitchSettingItem tableSetting, int position) {
        title.setText(tableSetting.getSummary());
        // Cleared first so that an overlay listener from an earlier bind does not remain active
        // for this item.
        securityLayout.setOnClickListener(null);

        // Detached before setChecked so that showing the derived state does not call setBit or
        // report a change.
        switchCompat.setOnCheckedChangeListener(null);
        // The switch state is derived from the integer value and the item's switch value
        switchCompat.setChecked(Converter.isBitSet(tableSetting.getValue(), tableSetting.getSwitchValue()));
        // The switch is disabled and gets no listener in this branch, so the integer value cannot
        // be changed while locked.
        if (tableSetting.isLocked()) {
            switchCompat.setEnabled(false);
            info.setEnabled(false);
            // Info clicks are cleared while locked; the icon stays visible when there is a
            // description, but it is disabled.
            info.setOnClickListener(null);

            if (!TextUtils.isEmpty(tableSetting.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
            settingContainer.setAlpha(0.3f);
            securityLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tableSetting.getLockMessage())) {
                securityLayout.setOnClickListener(v -> getSettingClickedListener().onLockedSettingClicked(tableSetting));
            }
        } else {
            switchCompat.setEnabled(true);
            info.setEnabled(true);

            settingContainer.setAlpha(1f);
            securityLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(tableSetting.getDescription())) {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(v -> getSettingClickedListener().onInfoClicked(tableSetting));
            } else {
                info.setOnClickListener(null);
                info.setVisibility(View.GONE);
            }

            // The new integer is computed from the item's value read at toggle time, not the value
            // seen at bind, and it is stored before the change is reported.
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                tableSetting.setValue(
                        Converter.setBit(
                                tableSetting.getValue(),
                                tableSetting.getSwitchValue(),
                                isChecked)
                );
                getSettingClickedListener().onSettingChanged(tableSetting);
            });
        }
    }
}
