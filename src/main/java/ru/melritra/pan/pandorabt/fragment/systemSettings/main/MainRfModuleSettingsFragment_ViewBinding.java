/*
 * Binds the fragment's recyclerView field to the R.id.recyclerView view and clears it on unbind,
 * in the form ButterKnife generates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

@SuppressWarnings("ALL")
public class MainRfModuleSettingsFragment_ViewBinding implements Unbinder {
    private MainRfModuleSettingsFragment fragment;

    public MainRfModuleSettingsFragment_ViewBinding(MainRfModuleSettingsFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredViewAsType throws if the given layout lacks this id, so any layout this
        // fragment uses must contain it.
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainRfModuleSettingsFragment fragment = this.fragment;
        // Binding ends only once; a second unbind throws because the stored fragment reference is
        // already null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
