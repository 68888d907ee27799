/*
 * Binds the fragment's recyclerView field to the view with id recyclerView when created, and sets
 * that field to null again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GprsCommunicationSettingsFragment_ViewBinding implements Unbinder {
    private GprsCommunicationSettingsFragment target;

    public GprsCommunicationSettingsFragment_ViewBinding(GprsCommunicationSettingsFragment target, View source) {
        this.target = target;

        // Fails if the layout has no view with this id or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GprsCommunicationSettingsFragment target = this.target;
        // unbind may run only once; the target is cleared on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
