/*
 * Base for setting row holders that report taps back to their owner. Subclasses call
 * getSettingClickedListener inside click lambdas when the click happens, so the listener must be
 * set before the user interacts.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;

import ru.melritra.pan.pandorabt.adapter.entity.tableSetting.TableSettingItem;
import ru.melritra.pan.pandorabt.adapter.holder.AbstractItemViewHolder;

public abstract class TableSettingViewHolder<V extends TableSettingItem> extends AbstractItemViewHolder<V> {
    /**
     * Stays null until setSettingClickedListener is called, and one listener serves every callback
     * of this holder.
     */
    private SettingClickedListener settingClickedListener;

    public TableSettingViewHolder(View itemView) {
        super(itemView);
    }

    public SettingClickedListener getSettingClickedListener() {
        return settingClickedListener;
    }

    public void setSettingClickedListener(SettingClickedListener settingClickedListener) {
        this.settingClickedListener = settingClickedListener;
    }

    public interface SettingClickedListener{
        void onSecurityClicked(TableSettingItem model);
        void onInfoClicked(TableSettingItem model);
        void onValueChanged(TableSettingItem model);

        /**
         * The four default methods only forward to the three abstract ones, so an implementer
         * needs to supply only onSecurityClicked, onInfoClicked and onValueChanged.
         */
        default void onLockedClick(TableSettingItem model) { onSecurityClicked(model); }

        default void onLockedSettingClicked(TableSettingItem model) { onSecurityClicked(model); }

        default void onInfoClick(TableSettingItem model) { onInfoClicked(model); }

        default void onSettingChanged(TableSettingItem model) { onValueChanged(model); }
    }
}
