/*
 * Attaches a Dx90InputSettingsFragment to its inflated view. The constructor fetches the
 * RecyclerView with id recyclerView into the fragment's field, and unbind nulls that field and
 * this binding's own target reference.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.inputTitles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dx90InputSettingsFragment_ViewBinding implements Unbinder {
    private Dx90InputSettingsFragment target;

    public Dx90InputSettingsFragment_ViewBinding(Dx90InputSettingsFragment target, View source) {
        this.target = target;

        // The lookup is required, so binding fails at once if the layout lacks this view.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Dx90InputSettingsFragment target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
