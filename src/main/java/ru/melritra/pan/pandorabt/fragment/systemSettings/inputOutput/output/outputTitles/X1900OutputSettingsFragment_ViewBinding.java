/*
 * Butter Knife view binding for X1900OutputSettingsFragment. The constructor finds the
 * RecyclerView with id recyclerView in the inflated view and stores it in the fragment's field,
 * and unbind later clears that field again.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X1900OutputSettingsFragment_ViewBinding implements Unbinder {
    private X1900OutputSettingsFragment fragment;

    @UiThread
    public X1900OutputSettingsFragment_ViewBinding(X1900OutputSettingsFragment fragment, View source) {
        this.fragment = fragment;

        // Fails at bind time if the view is missing or is not a RecyclerView, instead of leaving
        // the field null.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        X1900OutputSettingsFragment fragment = this.fragment;
        // A second unbind throws, because the first one already cleared the fragment reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.recyclerView = null;
    }
}
