/*
 * Shows a setting item's summary as plain, non-interactive title text; unlike the other holders
 * here, it extends AbstractItemViewHolder directly and installs no click listener.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.AbstractItemViewHolder;

public class InputTitleSettingViewHolder extends AbstractItemViewHolder<InputTitleSettingItem> {

    TextView title;

    public InputTitleSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(InputTitleSettingItem item, int position) {
        resetBuilder();
        title.setText(item.getSummary());
    }
}
