/*
 * Connects TitleMainSettingFragment to its layout. It looks up the required RecyclerView in the
 * given view and assigns it to the fragment's recyclerView field, and unbind sets that field back
 * to null.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleMainSettingFragment_ViewBinding implements Unbinder {
    private TitleMainSettingFragment target;

    public TitleMainSettingFragment_ViewBinding(TitleMainSettingFragment target, View source) {
        this.target = target;
        // Fails with an exception if the layout lacks a RecyclerView with R.id.recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TitleMainSettingFragment target = this.target;
        // The target is cleared before the field, so any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
    }
}
