/*
 * Binds a section heading: sets the summary as the title and shows both divider views only when
 * the item is centered.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.CenterTitleSettingItem;

public class CenterTitleSettingViewHolder extends TableSettingViewHolder<CenterTitleSettingItem> {

    TextView title;
    View dividerStart;
    View dividerEnd;

    public CenterTitleSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CenterTitleSettingItem tableSetting, int position) {
        resetBuilder();
        title.setText(tableSetting.getSummary());
        // Both dividers change together. A non-centered item hides them with GONE, so they take no
        // layout space.
        if (tableSetting.isCentered()) {
            dividerStart.setVisibility(View.VISIBLE);
            dividerEnd.setVisibility(View.VISIBLE);
        } else {
            dividerStart.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
        }
    }
}
