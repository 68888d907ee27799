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

public class GprsConnectionSettingsFragment_ViewBinding implements Unbinder {
    private GprsConnectionSettingsFragment target;

    public GprsConnectionSettingsFragment_ViewBinding(GprsConnectionSettingsFragment target, View source) {
        this.target = target;

        // Fails if the layout lacks this id or if the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GprsConnectionSettingsFragment target = this.target;
        // A second unbind throws because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
