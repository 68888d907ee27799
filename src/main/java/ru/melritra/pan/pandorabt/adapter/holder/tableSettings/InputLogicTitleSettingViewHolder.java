/*
 * Shows a setting item's summary as a title row; tapping it passes the bound item to the setting
 * listener's onSettingChanged, the same callback other holders fire after an edit.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.InputLogicTitleSettingItem;

public class InputLogicTitleSettingViewHolder extends TableSettingViewHolder<InputLogicTitleSettingItem> {

    TextView title;

    public InputLogicTitleSettingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(InputLogicTitleSettingItem item, int position) {
        resetBuilder();
        title.setText(item.getSummary());

        // The listener is replaced on every bind, so a reused holder reports only its latest item.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSettingClickedListener().onSettingChanged(item);
            }
        });
    }
}
