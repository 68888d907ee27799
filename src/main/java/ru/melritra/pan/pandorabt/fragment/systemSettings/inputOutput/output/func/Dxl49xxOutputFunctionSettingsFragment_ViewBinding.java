/*
 * Generated ButterKnife binding that finds the fragment's RecyclerView in the inflated view,
 * assigns it to the fragment field, and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dxl49xxOutputFunctionSettingsFragment_ViewBinding implements Unbinder {
    private Dxl49xxOutputFunctionSettingsFragment target;

    public Dxl49xxOutputFunctionSettingsFragment_ViewBinding(Dxl49xxOutputFunctionSettingsFragment target, View source) {
        this.target = target;

        // Throws if the layout holds no RecyclerView with this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Dxl49xxOutputFunctionSettingsFragment target = this.target;
        // A second unbind call throws, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
