/*
 * Finds the RecyclerView with id recyclerView in the given root and stores it in the fragment's
 * recyclerView field, throwing if the view is missing or of another type. unbind clears both
 * references, and calling it twice throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainDmsSettingsFragment_ViewBinding implements Unbinder {
    private MainDmsSettingsFragment fragment;

    public MainDmsSettingsFragment_ViewBinding(MainDmsSettingsFragment target, View source) {
        this.fragment = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainDmsSettingsFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.recyclerView = null;
    }
}
