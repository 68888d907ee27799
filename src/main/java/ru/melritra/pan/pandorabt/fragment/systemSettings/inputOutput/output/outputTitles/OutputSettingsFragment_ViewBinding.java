/*
 * Binds the fragment's recyclerView to the RecyclerView with id recyclerView inside source,
 * throwing if no such view exists. unbind undoes the binding and may be called only once.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class OutputSettingsFragment_ViewBinding implements Unbinder
{
    private OutputSettingsFragment fragment;

    public OutputSettingsFragment_ViewBinding(OutputSettingsFragment fragment, View source)
    {
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        OutputSettingsFragment fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind finds null and throws.
        this.fragment = null;

        fragment.recyclerView = null;
    }
}
