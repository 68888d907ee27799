/*
 * Displays mixed ItemViewModel rows. getItemViewType asks each item for its type through accept,
 * onCreateViewHolder inflates that type as a layout and asks the same TypeFactory for a matching
 * holder, and onBindViewHolder passes the item and its position to that holder. add and clear wrap
 * the item operations of the base RecyclerAdapter, and a single optional listener receives row
 * taps.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.melritra.pan.pandorabt.activity.base.RecyclerAdapter;
import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.adapter.component.TypeFactoryForList;
import ru.melritra.pan.pandorabt.adapter.entity.ItemViewModel;
import ru.melritra.pan.pandorabt.adapter.holder.AbstractItemViewHolder;

/**
 * List of mixed item models; view types and holders come from TypeFactory via each item's accept,
 * and a tap on a row reports its position and item.
 */
public class DefaultAdapter extends RecyclerAdapter<ItemViewModel, AbstractItemViewHolder> {

    /**
     * One factory serves both the view-type lookup and holder creation, so the ids it returns in
     * one must be accepted by the other.
     */
    private TypeFactory typeFactory = new TypeFactoryForList();
    private OnItemClickListener itemClickListener;

    public DefaultAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void add(ItemViewModel item) {
        addItem(item);
    }

    public void clear() {
        clearItems();
    }

    /**
     * The warning is suppressed because the holder's item type is not fixed by this adapter's type
     * arguments.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id, see TypeFactoryForList.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // The holder is made from the same viewType that was used as a layout id, so the view and
        // the holder always come from one factory entry.
        AbstractItemViewHolder holder = typeFactory.createViewHolder(view, viewType);
        // The position is looked up on each tap, so a recycled holder reports its current row.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while the row is being removed or before
            // layout, so such taps are dropped instead of indexing the list with -1.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(position, items.get(position));
            }
        });
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each model calls its own method on the factory; for example, a CarBrandViewModel returns
        // whatever typeOfCarBrand returns.
        return items.get(position).accept(typeFactory);
    }

    /**
     * Callback for a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ItemViewModel item);
    }
}
