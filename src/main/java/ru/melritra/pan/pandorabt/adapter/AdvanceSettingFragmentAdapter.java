/*
 * Shows setting items in a RecyclerView through the platform one-line row, with SettingViewHolder
 * filling each row's text and click handler. Taps go to the callback passed to the constructor.
 * The adapter owns its list: setItems replaces the contents and clearItems empties it, and both
 * are followed by a full data-set change notice.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melritra.pan.pandorabt.adapter.entity.AdvancetSettingItem;

/**
 * List of setting sections; each row shows the section number and its label, and a tap hands the
 * item to the callback, which opens the item's fragment.
 */
public class AdvanceSettingFragmentAdapter extends RecyclerView.Adapter<AdvanceSettingFragmentAdapter.SettingViewHolder> {

    /**
     * This is created once, then only cleared and refilled and never reassigned, so every holder
     * reads the current contents.
     */
    private List<AdvancetSettingItem> items;
    private OnItemClickListener itemClickListener;

    public AdvanceSettingFragmentAdapter(OnItemClickListener callback) {
        this.itemClickListener = callback;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The built-in layout is a single TextView with id text1, which the holder looks up by
        // that id.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new SettingViewHolder(rootView);
    }

    /**
     * Copies into the adapter's own list, so later changes to the argument are not seen.
     */
    public void setItems(List<AdvancetSettingItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // A full refresh is posted because the old and new lists may differ at any position, so no
        // narrower notice would be correct.
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        // Without this notice the RecyclerView would keep showing rows for items that no longer
        // exist.
        notifyDataSetChanged();
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public SettingViewHolder(View rootView) {
            super(rootView);
            titleView = (TextView) rootView.findViewById(android.R.id.text1);
        }

        /**
         * The item id is the string resource of the label; the item title is the section number,
         * which may be empty.
         */
        public void bind(AdvancetSettingItem item) {
            String label = itemView.getContext().getString(item.getItemId());
            // Example: title "3" with label "Sensors" shows "3 Sensors". A null or empty title
            // shows only "Sensors", because TextUtils.isEmpty treats null as empty.
            titleView.setText(TextUtils.isEmpty(item.getTitle()) ? label : item.getTitle() + " " + label);
            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now; with a null callback, taps do nothing.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(item);
            });
        }
    }

    public interface OnItemClickListener {

        void onItemClick(AdvancetSettingItem item);

    }
}
