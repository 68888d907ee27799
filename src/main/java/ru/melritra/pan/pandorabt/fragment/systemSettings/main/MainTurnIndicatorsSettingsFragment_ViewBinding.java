/*
 * Connects MainTurnIndicatorsSettingsFragment to its layout. It finds the required RecyclerView in
 * the given view and stores it in the fragment's recyclerView field, and it clears that field
 * again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainTurnIndicatorsSettingsFragment_ViewBinding implements Unbinder {
    private MainTurnIndicatorsSettingsFragment target;

    public MainTurnIndicatorsSettingsFragment_ViewBinding(MainTurnIndicatorsSettingsFragment target, View source) {
        this.target = target;
        // Throws if the layout has no view with R.id.recyclerView, or if that view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainTurnIndicatorsSettingsFragment target = this.target;
        // Clearing target first means a second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
