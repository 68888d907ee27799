/*
 * Shows a mixed list of TableSettingItem rows where each row chooses its own layout and holder.
 * getItemViewType asks the row to accept the TypeFactoryForList instance. The int it returns is
 * inflated as a layout resource and also passed to the same factory's createViewHolder, so those
 * two uses must agree. Every holder receives the click listener given to the constructor.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.melritra.pan.pandorabt.activity.base.RecyclerAdapter;
import ru.melritra.pan.pandorabt.adapter.component.TypeFactory;
import ru.melritra.pan.pandorabt.adapter.component.TypeFactoryForList;
import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.tableSettings.TableSettingViewHolder;

public class TableChangeSettingAdapter extends RecyclerAdapter<TableSettingItem, TableSettingViewHolder> {

    private TableSettingViewHolder.SettingClickedListener clickListener;
    /**
     * One factory instance serves both getItemViewType and onCreateViewHolder, so both see the
     * same type numbering.
     */
    TypeFactory typeFactory = new TypeFactoryForList();

    public TableChangeSettingAdapter(Activity activity, TableSettingViewHolder.SettingClickedListener clickListener) {
        super(activity);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(TableSettingViewHolder holder, int position) {
        holder.bind(items.get(position),position);
    }

    @Override
    public boolean onFailedToRecycleView(TableSettingViewHolder holder) {
        return false;
    }

    @Override
    public void onViewRecycled(TableSettingViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public TableSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // viewType is inflated directly as a layout resource id, so the factory's type values must
        // be valid layout ids.
        View view = layoutInflater.inflate(viewType, parent, false);
        // The factory returns an AbstractItemViewHolder; the cast throws ClassCastException if the
        // holder for this type is not a TableSettingViewHolder.
        TableSettingViewHolder holder = (TableSettingViewHolder) typeFactory.createViewHolder(view, viewType);
        holder.setSettingClickedListener(clickListener);
        return holder;
    }

    public void clear() {
        clearItems();
    }

    /**
     * Replaces all rows with the given ones.
     */
    public void setItems(List<TableSettingItem> items) {
        // Clearing first makes this a replace rather than an append.
        clearItems();
        addItems(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).accept(typeFactory);
    }
}
