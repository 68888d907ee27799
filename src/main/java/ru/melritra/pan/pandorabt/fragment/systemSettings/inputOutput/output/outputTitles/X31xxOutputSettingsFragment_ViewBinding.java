/*
 * Butter Knife view binding for X31xxOutputSettingsFragment. The constructor finds the
 * RecyclerView with id recyclerView in the inflated view and writes it into the fragment; unbind
 * sets that field back to null.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X31xxOutputSettingsFragment_ViewBinding implements Unbinder {
    private X31xxOutputSettingsFragment fragment;

    @UiThread
    public X31xxOutputSettingsFragment_ViewBinding(X31xxOutputSettingsFragment fragment, View source) {
        this.fragment = fragment;

        // Fails at bind time if the view is missing or has the wrong type, instead of leaving the
        // field null.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        X31xxOutputSettingsFragment fragment = this.fragment;
        // Calling unbind twice throws, since the first call already dropped the fragment
        // reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.recyclerView = null;
    }
}
