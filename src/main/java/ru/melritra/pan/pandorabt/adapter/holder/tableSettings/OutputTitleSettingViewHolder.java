/*
 * Shows a plain header row whose text comes from the item's title. It extends
 * AbstractItemViewHolder directly, so it has no SettingClickedListener.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.OutputTitleSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.AbstractItemViewHolder;

public class OutputTitleSettingViewHolder extends AbstractItemViewHolder<OutputTitleSettingItem> {
    TextView title;

    public OutputTitleSettingViewHolder(View itemView){
        super(itemView);
    }

    @Override
    public void bind(OutputTitleSettingItem model, int position) {
        resetBuilder();
        title.setText(model.getTitle());

    }
}
