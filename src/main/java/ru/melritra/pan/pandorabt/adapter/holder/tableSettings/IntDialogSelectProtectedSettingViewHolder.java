/*
 * Renders an integer setting chosen from a fixed list of labelled options, with a locked state.
 * bind shows the summary, an optional number taken from the item's title, and the label of the
 * option that matches the current value. When the setting is locked, the row is dimmed and the
 * lock overlay can report taps through onLockedClick. When it is unlocked, tapping the value opens
 * SelectIntSettingListDialog, whose callback writes the choice into the item, relabels the row and
 * calls onSettingChanged.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntDialogSelectProtectedSettingItem;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;

public class IntDialogSelectProtectedSettingViewHolder extends TableSettingViewHolder<IntDialogSelectProtectedSettingItem> {

    TextView title;
    ImageView info;
    TextView number;
    TextView value;

    RelativeLayout securityLayout;
    RelativeLayout settingContainer;

    public IntDialogSelectProtectedSettingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Scans the options linearly for the first one whose value equals value and returns its label
     * string resource. With no match, or an empty list, it returns the generic hint; for example,
     * options 0 and 1 with value 2 yield R.string.setting_edit_hint_select_value.
     */
    private int getLabelResId(int value, List<SelectIntSettingListDialog.DialogSelectIntItem> options) {
        for (SelectIntSettingListDialog.DialogSelectIntItem item : options) {
            if (item.getValue() == value) {
                return item.getLabelResId();
            }
        }
        return R.string.setting_edit_hint_select_value;
    }

    @Override
    public void bind(final IntDialogSelectProtectedSettingItem item, int position) {
        title.setText(item.getSummary());
        // Cleared first because the locked branch installs a lock listener only when a lock
        // message exists; otherwise a reused holder would keep the previous item's handler.
        securityLayout.setOnClickListener(null);

        if (TextUtils.isEmpty(item.getTitle())) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(item.getTitle());
        }

        value.setText(getLabelResId(item.getValue(), item.getOptions()));

        if (item.isLocked()) {
            value.setEnabled(false);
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
            value.setEnabled(true);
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

            value.setOnClickListener(view -> {
                DialogFragment newFragment = SelectIntSettingListDialog
                        .newInstance(item.getSummary(), item.getOptions(),
                                findItemIndex(item.getValue(), item.getOptions()), (itemValue, pos) -> {
                                    // Runs after the user picks an option: the item is updated in
                                    // place first, so the label recomputed from it and the
                                    // listener both see the new value.
                                    item.setValue(itemValue.getValue());
                                    value.setText(getLabelResId(item.getValue(), item.getOptions()));

                                    getSettingClickedListener().onSettingChanged(item);
                                });

                // The row's context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                newFragment.show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
            });
        }
    }

    /**
     * Returns the position of the first option whose value equals itemValue, or -1 when none does;
     * this index is handed to the dialog together with the options.
     */
    private int findItemIndex(int itemValue, List<SelectIntSettingListDialog.DialogSelectIntItem> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue() == itemValue) {
                return i;
            }
        }

        return -1;
    }
}
