package ru.melritra.pan.pandorabt.activity.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter with added context for easier access.
 */
public abstract class RecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    /**
     * List of items which adapter handles.
     */
    protected List<T> items;

    /**
     * Kept for subclasses. The list is never null after construction.
     */
    protected Context context;

    /**
     * Creates new instance of adapter.
     *
     * @param context The context.
     */
    public RecyclerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Gets the number of available view items.
     *
     * @return The number of items available.
     */
    @Override
    public int getItemCount() {
        // Tolerates a subclass setting items to null; the count is then 0.
        return items == null ? 0 : items.size();
    }

    /**
     * Clear items.
     */
    public void clearItems() {
        items.clear();
        // Notifies the whole data set as changed after clearing.
        notifyDataSetChanged();
    }

    public void addItems(final List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Takes the old count before appending. For example, 3 existing plus 2 new reports an
        // insert at position 3 with a count of 2.
        final int size = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }

    public void addItem(final T item) {
        if (item == null) {
            return;
        }
        // The old count is the index of the new item. Null or empty input is ignored without any
        // notification.
        final int itemCount = getItemCount();
        this.items.add(item);
        notifyItemInserted(itemCount);
    }
}
