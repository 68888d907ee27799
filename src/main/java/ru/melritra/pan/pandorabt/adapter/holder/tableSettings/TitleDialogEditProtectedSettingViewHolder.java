/*
 * Shows a decimal setting whose value is edited in a dialog, with a lock overlay for protected
 * items. bind sets the summary and an optional title, then takes one of two paths based on
 * isLocked. A locked row is dimmed, and only its security overlay may respond, and only when a
 * lock message exists. An unlocked row opens an EditDoubleValueDialog when tapped. The dialog's
 * result is stored in the model, resetBuilder is called, and onValueChanged is reported. Because
 * holders are recycled, bind clears or replaces the listeners each time.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TitleDialogDoubleEditProtectedSettingItem;
import ru.melritra.pan.pandorabt.dialog.EditDoubleValueDialog;

public class TitleDialogEditProtectedSettingViewHolder extends TableSettingViewHolder<TitleDialogDoubleEditProtectedSettingItem> {
    TextView title;
    ImageView info;
    TextView number;
    RelativeLayout securityLayout;
    RelativeLayout settingContainer;

    public TitleDialogEditProtectedSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final TitleDialogDoubleEditProtectedSettingItem model, int position) {
        title.setText(model.getSummary());

        // The previous item's security handler is cleared before the lock state decides whether to
        // attach a new one.
        securityLayout.setOnClickListener(null);

        // An empty title hides the number view rather than leaving a blank gap.
        if (TextUtils.isEmpty(model.getTitle())) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);

            number.setText(model.getTitle());
        }

        // When locked, the info icon is disabled with its click handler removed but stays visible
        // if a description exists. The container drops to 30% opacity.
        if (model.isLocked()) {
            info.setEnabled(false);
            settingContainer.setAlpha(0.3f);
            info.setOnClickListener(null);

            if (!TextUtils.isEmpty(model.getDescription())) {
                info.setVisibility(View.VISIBLE);
            } else {
                info.setVisibility(View.GONE);
            }

            securityLayout.setVisibility(View.VISIBLE);

            // The overlay only gets a click handler when there is a lock message to show.
            if (!TextUtils.isEmpty(model.getLockMessage())) {
                securityLayout.setOnClickListener(view -> getSettingClickedListener().onSecurityClicked(model));
            }
        } else {
            info.setEnabled(true);
            settingContainer.setAlpha(1f);

            if (!TextUtils.isEmpty(model.getDescription())) {
                info.setVisibility(View.VISIBLE);
                info.setOnClickListener(view -> getSettingClickedListener().onInfoClicked(model));
            } else {
                info.setOnClickListener(null);
                info.setVisibility(View.GONE);
            }

            securityLayout.setVisibility(View.GONE);

            // The dialog gets the summary, current value, max, min, precision and max length in
            // that order, with max before min.
            settingContainer.setOnClickListener(view -> {
                EditDoubleValueDialog.newInstance(
                        model.getSummary(),
                        model.getValue(),
                        model.getMaxValue(),
                        model.getMinValue(),
                        model.getPrecision(),
                        model.getMaxLength(),
                        result -> {
                            // The model is updated before the owner is notified, so onValueChanged
                            // sees the new value.
                            model.setValue(result);

                            resetBuilder();

                            getSettingClickedListener().onValueChanged(model);
                        })
                        .show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
            });
        }
    }
}
