/*
 * Puts the view with id recyclerView from the given root into the fragment's recyclerView field;
 * findRequiredViewAsType throws when that view is missing or has another type. unbind clears the
 * field and its own fragment reference, and a second unbind throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainCentralLockSettingsFragment_ViewBinding implements Unbinder {
    private MainCentralLockSettingsFragment fragment;

    public MainCentralLockSettingsFragment_ViewBinding(MainCentralLockSettingsFragment target, View source) {
        this.fragment = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainCentralLockSettingsFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.recyclerView = null;
    }
}
