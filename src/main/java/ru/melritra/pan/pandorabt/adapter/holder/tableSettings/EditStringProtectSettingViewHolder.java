/*
 * Shows a string setting whose value opens an edit dialog when tapped, with a lock state that
 * blocks editing. bind sets the title, optional number and current value, then branches. When
 * locked, it disables and dims the row, shows the security overlay and sends overlay taps to
 * onLockedSettingClicked if there is a lock message. When unlocked, it wires the info icon and
 * makes the value open an EditStringValueDialog built from the item's summary, value, input type,
 * filter, maximum length and hint. The dialog callback updates the label and the item and reports
 * onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.EditStringProtectedSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditStringValueDialog;

public class EditStringProtectSettingViewHolder extends TableSettingViewHolder<EditStringProtectedSettingItem> {

    TextView title;
    ImageView info;
    TextView number;
    TextView value;
    RelativeLayout securityLayout;
    RelativeLayout settingContainer;

    public EditStringProtectSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(EditStringProtectedSettingItem tableSetting, int position) {
        title.setText(tableSetting.getSummary());
        // Reset first so that an overlay listener from an earlier bind cannot survive for an
        // unlocked item or one without a lock message.
        securityLayout.setOnClickListener(null);
        if (TextUtils.isEmpty(tableSetting.getTitle())) {
            this.number.setVisibility(View.GONE);
        } else {
            this.number.setVisibility(View.VISIBLE);
            this.number.setText(tableSetting.getTitle());
        }

        // The stored value is shown in both states; only the editing path differs.
        value.setText(tableSetting.getValue());

        if (tableSetting.isLocked()) {
            this.value.setEnabled(false);
            this.info.setEnabled(false);

            this.settingContainer.setAlpha(0.3f);
            // Info taps are cleared while locked; the icon can still be visible, but it is
            // disabled and dimmed.
            this.info.setOnClickListener(null);
            if (!TextUtils.isEmpty(tableSetting.getDescription())) {
                this.info.setVisibility(View.VISIBLE);
            } else {
                this.info.setVisibility(View.GONE);
            }
            securityLayout.setVisibility(View.VISIBLE);
            // With no lock message the overlay still covers the row, but tapping it does nothing.
            if (!TextUtils.isEmpty(tableSetting.getLockMessage())) {
                securityLayout.setOnClickListener(v -> getSettingClickedListener().onLockedSettingClicked(tableSetting));
            }
        } else {
            this.value.setEnabled(true);
            this.info.setEnabled(true);

            this.settingContainer.setAlpha(1f);
            if (!TextUtils.isEmpty(tableSetting.getDescription())) {
                this.info.setVisibility(View.VISIBLE);
                this.info.setOnClickListener(v -> getSettingClickedListener().onInfoClicked(tableSetting));
            } else {
                this.info.setOnClickListener(null);
                this.info.setVisibility(View.GONE);
            }

            this.securityLayout.setVisibility(View.GONE);

            // The dialog is built on each tap and reads the item's fields at that moment, so it
            // opens with the latest stored value, not the one seen at bind. It is shown through
            // the activity's support fragment manager with an empty tag, which requires an
            // AppCompatActivity context.
            this.value.setOnClickListener(v ->
                    EditStringValueDialog.newInstance(
                            tableSetting.getSummary(),
                            tableSetting.getValue(),
                            tableSetting.getInputType(),
                            tableSetting.getInputFilter(),
                            tableSetting.getMaxLength(),
                            new EditStringValueDialog.OnValueSetListener() {
                                @Override
                                public void onValueSet(String newValue) {
                                    value.setText(newValue);
                                    tableSetting.setValue(newValue);
                                    getSettingClickedListener().onSettingChanged(tableSetting);
                                }
                            },
                            tableSetting.getHint()
                    ).show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), ""));
        }
    }
}
