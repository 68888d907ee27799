/*
 * Attaches an X1900InputSettingsFragment to its inflated view. The constructor stores the required
 * RecyclerView with id recyclerView in the fragment's field, and unbind clears that field and this
 * binding's reference to the fragment.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.inputTitles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X1900InputSettingsFragment_ViewBinding implements Unbinder {
    private X1900InputSettingsFragment target;

    public X1900InputSettingsFragment_ViewBinding(X1900InputSettingsFragment target, View source) {
        this.target = target;

        // The lookup is required, so a layout without this view fails when the binding is created.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        X1900InputSettingsFragment target = this.target;
        // A second unbind throws, because the first already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
