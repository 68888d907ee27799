/*
 * Binds the fragment's recyclerView field to the view with id R.id.recyclerView in the inflated
 * layout and releases it again on unbind, in the form ButterKnife generates.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

@SuppressWarnings("ALL")
public class MainRadiorelayFuncSettingsFragment_ViewBinding implements Unbinder {
    private MainRadiorelayFuncSettingsFragment fragment;

    public MainRadiorelayFuncSettingsFragment_ViewBinding(MainRadiorelayFuncSettingsFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredViewAsType throws when the layout has no view with this id, so the layout
        // must contain it.
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainRadiorelayFuncSettingsFragment fragment = this.fragment;
        // unbind can run only once per binding; a second call throws because the fragment
        // reference has already been cleared.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
