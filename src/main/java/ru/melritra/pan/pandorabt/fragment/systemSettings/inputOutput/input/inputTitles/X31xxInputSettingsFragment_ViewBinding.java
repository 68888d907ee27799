/*
 * Attaches an X31xxInputSettingsFragment to its inflated view. The constructor fills the
 * fragment's recyclerView field from the required view with that id, and unbind clears the field
 * and this binding's target.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.inputTitles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X31xxInputSettingsFragment_ViewBinding implements Unbinder {
    private X31xxInputSettingsFragment target;

    public X31xxInputSettingsFragment_ViewBinding(X31xxInputSettingsFragment target, View source) {
        this.target = target;

        // The lookup is required, so binding fails immediately if the layout has no such view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        X31xxInputSettingsFragment target = this.target;
        // Calling unbind again throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
