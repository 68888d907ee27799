/*
 * Shows a section header for table settings. The item's summary, not its title, goes into the
 * title view, and the row attaches no click handlers.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TitleSettingItem;

public class TitleSettingViewHolder extends TableSettingViewHolder<TitleSettingItem> {
    TextView title;

    public TitleSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(TitleSettingItem model, int position) {
        resetBuilder();

        title.setText(model.getSummary());
    }
}
