/*
 * Keeps a RecyclerView's item list in a protected field whose concrete list the subclass supplies.
 * It reports the item count and appends new items with a range-inserted notice. addItems needs
 * items to be assigned first.
 */
package ru.melritra.pan.pandorabt.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Recycler view adapter without a context. Unlike activity.base.RecyclerAdapter, the first type
 * argument is the list type itself, and the subclass creates the list.
 */
public abstract class BaseRecyclerAdapter<T extends List, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    /**
     * List of items which adapter handles.
     */
    protected T items;

    public BaseRecyclerAdapter() {
        super();
    }

    @Override
    public int getItemCount() {
        // A list not yet assigned counts as empty, so the view can lay out before the subclass
        // fills it.
        return items == null ? 0 : items.size();
    }

    /**
     * Appends the given items; null or empty input is ignored without any notification.
     */
    @SuppressWarnings("unchecked")
    public void addItems(final T items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The old size is the index of the first new row; for example, 5 existing items plus 3
        // added give an insertion notice at 5 with count 3.
        final int size = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(size, items.size());
    }
}
