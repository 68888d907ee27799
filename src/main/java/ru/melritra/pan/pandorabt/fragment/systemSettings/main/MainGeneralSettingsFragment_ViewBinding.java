/*
 * Binds the fragment's recyclerView field to the view with id recyclerView and clears it on
 * unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainGeneralSettingsFragment_ViewBinding implements Unbinder {
    private MainGeneralSettingsFragment target;

    public MainGeneralSettingsFragment_ViewBinding(MainGeneralSettingsFragment target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup fail instead of leaving the
        // field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MainGeneralSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind call throws at the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
