/*
 * Renders an integer setting picked through SelectFuelIntSettingListDialog, with no locked state
 * and no value label of its own. bind shows the summary, an optional number from the item's title
 * and an info icon when a description exists. Tapping the container opens the dialog with the
 * options and the current value's index. A selection goes to onSettingChanged as a fresh item
 * rather than being written into the bound one.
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

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.IntFuelDialogSelectSettingItem;
import ru.melritra.pan.pandorabt.dialog.SelectFuelIntSettingListDialog;

public class IntFuelDialogSelectSettingViewHolder extends TableSettingViewHolder<IntFuelDialogSelectSettingItem> {

    TextView title;
    ImageView info;
    TextView number;

    RelativeLayout settingContainer;

    public IntFuelDialogSelectSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final IntFuelDialogSelectSettingItem item, int position) {
        title.setText(item.getSummary());

        if (TextUtils.isEmpty(item.getTitle())) {
            number.setVisibility(View.GONE);
        } else {
            number.setVisibility(View.VISIBLE);
            number.setText(item.getTitle());
        }

        // Set to true on every bind; nothing in this holder disables it.
        info.setEnabled(true);

        if (!TextUtils.isEmpty(item.getDescription())) {
            info.setVisibility(View.VISIBLE);
            info.setOnClickListener(view -> getSettingClickedListener().onInfoClick(item));
        } else {
            info.setOnClickListener(null);
            info.setVisibility(View.GONE);
        }

        // A tap anywhere in the container opens the dialog; the listener is replaced on each bind,
        // so it captures the current item.
        settingContainer.setOnClickListener(view -> {
            // The selected value is reported as a new item carrying only the id and the value
            DialogFragment newFragment = SelectFuelIntSettingListDialog
                .newInstance(item.getSummary(), item.getOptions(),
                    findItemIndex(item.getValue(), item.getOptions()), (itemValue) -> {
                        // The bound item keeps its old value and no view is refreshed here; only
                        // the listener receives the choice.
                        getSettingClickedListener().onSettingChanged(
                            new IntFuelDialogSelectSettingItem(item.getId(), null, null, null,
                                itemValue, null));
                    });

            newFragment
                .show(((AppCompatActivity) itemView.getContext()).getSupportFragmentManager(), "");
        });
    }

    /**
     * Returns the index of the first option with value itemValue, or -1 if there is none; for
     * example, value 3 in options [1, 3] gives 1.
     */
    private int findItemIndex(int itemValue, List<SelectFuelIntSettingListDialog.DialogSelectIntItem> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue() == itemValue) {
                return i;
            }
        }

        return -1;
    }
}
