/*
 * Shows a boolean setting as a switch with an on/off caption, optional number label and info icon,
 * and a lock state. bind fills the title, number and caption, then takes one of two branches. When
 * locked, it disables and dims the row, shows the security overlay and, if the item has a lock
 * message, sends overlay taps to onLockedSettingClicked. When unlocked, it hides the overlay,
 * wires the info icon to onInfoClicked and lets the switch update the item and report
 * onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.BooleanSwitchProtectedSettingItem;

public class BooleanSwitchProtectSettingViewHolder extends TableSettingViewHolder<BooleanSwitchProtectedSettingItem> {

    TextView title;
    ImageView info;
    TextView number;
    TextView textSwitchValue;
    SwitchCompat switchCompat;
    RelativeLayout securityLayout;
    RelativeLayout settingContainer;

    public BooleanSwitchProtectSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BooleanSwitchProtectedSettingItem tableSetting, int position) {
        title.setText(tableSetting.getSummary());
        // Cleared up front so that an overlay listener from an earlier bind does not survive when
        // this item has no lock message or is unlocked.
        securityLayout.setOnClickListener(null);
        // The number label is hidden with GONE when the item's title is null or empty, so it takes
        // no space.
        if (TextUtils.isEmpty(tableSetting.getTitle())) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(tableSetting.getTitle());
        }

        // Detached before setChecked so that restoring the stored value neither fires an old
        // listener nor reports a change.
        switchCompat.setOnCheckedChangeListener(null);
        textSwitchValue.setText(tableSetting.getValue() ? tableSetting.getOnText() : tableSetting.getOffText());
        switchCompat.setChecked(tableSetting.getValue());

        // No switch listener is attached in this branch, so the value cannot change while the
        // setting is locked.
        if (tableSetting.isLocked()) {
            switchCompat.setEnabled(false);
            info.setEnabled(false);

            if (!TextUtils.isEmpty(tableSetting.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }
            settingContainer.setAlpha(0.3f);
            securityLayout.setVisibility(View.VISIBLE);
            // Without a lock message the overlay is still shown, but taps on it do nothing.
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

            // The caption is recomputed from the item after setValue, so it shows what was
            // actually stored.
            switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                tableSetting.setValue(isChecked);
                textSwitchValue.setText(tableSetting.getValue() ? tableSetting.getOnText() : tableSetting.getOffText());
                getSettingClickedListener().onSettingChanged(tableSetting);
            });
        }
    }
}
