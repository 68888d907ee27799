/*
 * Binds the fragment's recyclerView field to the view with id recyclerView, and sets that field to
 * null again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GprsEnergyEconomSettingsFragment_ViewBinding implements Unbinder {
    private GprsEnergyEconomSettingsFragment target;

    public GprsEnergyEconomSettingsFragment_ViewBinding(GprsEnergyEconomSettingsFragment target, View source) {
        this.target = target;

        // Fails if the view is missing from the layout or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GprsEnergyEconomSettingsFragment target = this.target;
        // unbind works once; later calls throw because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
