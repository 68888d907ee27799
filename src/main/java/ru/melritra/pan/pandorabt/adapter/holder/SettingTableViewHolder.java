/*
 * Row listing a saved settings table by its time; it finds its title view by hand instead of using
 * the shared base, and is built through create.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.adapter.entity.SettingTableItem;

public class SettingTableViewHolder extends RecyclerView.ViewHolder {

    public TextView title;

    /**
     * The whole row, which takes the taps.
     */
    public View itemLayout;

    private SimpleDateFormat dateFormat;

    public SettingTableViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        itemLayout = itemView;
        // One formatter per holder, using the default locale, writing day, full month name, year
        // and time to the second.
        dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
    }

    public static SettingTableViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_select_setting_table, parent, false);
        return new SettingTableViewHolder(view);
    }

    public void bind(SettingTableItem model) {
        // The item id is read as milliseconds since the epoch.
        title.setText(dateFormat.format(new Date(model.getItemId())));
    }

    /**
     * Callback for a tapped table row, given the bound item.
     */
    public interface SettingClickedListener {
        void onClicked(SettingTableItem item);
    }
}
