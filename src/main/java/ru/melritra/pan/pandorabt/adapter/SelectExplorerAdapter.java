/*
 * Lists ExplorerItem entries with the platform one-line layout. It replaces the default text with
 * each item's title resource and adds the item's icon as a start drawable with fixed padding.
 */
package ru.melritra.pan.pandorabt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.melritra.pan.pandorabt.adapter.entity.ExplorerItem;

/**
 * Rows of the image source picker: the icon on the left of the title. Row positions are the
 * positions in the given list.
 */
public class SelectExplorerAdapter extends ArrayAdapter<ExplorerItem> {

    public SelectExplorerAdapter(Context context, List<ExplorerItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the text1 view and puts the item's toString into it,
        // which the next lines overwrite.
        TextView view = (TextView) super.getView(position, convertView, parent);
        ExplorerItem item = getItem(position);
        view.setText(item.getTitleResId());
        view.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        // This converts 16 dp to pixels; for example, density 2.0 gives 32 px and 1.5 gives 24 px,
        // and the cast drops any fraction.
        view.setCompoundDrawablePadding((int) (16 * view.getResources().getDisplayMetrics().density));
        return view;
    }
}
