/*
 * Assigns the RecyclerView with id recyclerView from source to the fragment's field when
 * constructed, failing if it is missing or not a RecyclerView. unbind sets the field and the kept
 * fragment reference back to null.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dxl49xxOutputSettingsFragment_ViewBinding implements Unbinder
{
    private Dxl49xxOutputSettingsFragment fragment;

    public Dxl49xxOutputSettingsFragment_ViewBinding(Dxl49xxOutputSettingsFragment fragment, View source)
    {
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        // A null here means unbind already ran once.
        Dxl49xxOutputSettingsFragment fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.recyclerView = null;
    }
}
