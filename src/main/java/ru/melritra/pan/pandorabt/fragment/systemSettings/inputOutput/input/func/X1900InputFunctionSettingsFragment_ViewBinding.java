/*
 * Attaches an X1900InputFunctionSettingsFragment to its inflated view. The constructor looks up
 * the view with id recyclerView and stores it in the fragment's field, and unbind later clears
 * that field and drops this binding's own reference to the fragment.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X1900InputFunctionSettingsFragment_ViewBinding implements Unbinder {
    private X1900InputFunctionSettingsFragment target;

    public X1900InputFunctionSettingsFragment_ViewBinding(X1900InputFunctionSettingsFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails at bind time if the layout has no RecyclerView with
        // this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        X1900InputFunctionSettingsFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
