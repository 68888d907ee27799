/*
 * Shows SettingTableItem rows through SettingTableViewHolder and hands a tapped row to the
 * listener given to the constructor. The constructor replaces the base adapter's rows with an
 * empty ArrayList. Binding reads a row by position, and each holder's click handler looks its row
 * up again when the tap happens.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.adapter.entity.SettingTableItem;
import ru.melritra.pan.pandorabt.adapter.holder.SettingTableViewHolder;

public class SelectSettingTableAdapter extends BaseRecyclerAdapter<List<SettingTableItem>, SettingTableViewHolder> {

    private SettingTableViewHolder.SettingClickedListener clickListener;

    public SelectSettingTableAdapter(SettingTableViewHolder.SettingClickedListener clickListener) {
        super();
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(SettingTableViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public boolean onFailedToRecycleView(SettingTableViewHolder holder) {
        // Returning false tells RecyclerView not to reuse a view whose recycling failed, for
        // example one still holding transient state.
        return false;
    }

    @Override
    public void onViewRecycled(SettingTableViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public SettingTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingTableViewHolder holder = SettingTableViewHolder.create(parent);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not when the holder is created, because a
                // holder is reused for different rows. NO_POSITION means the holder is no longer
                // tied to a row, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    SettingTableItem settingTableItem = items.get(position);
                    clickListener.onClicked(items.get(position));
                }
            }
        });
        return holder;
    }
}
