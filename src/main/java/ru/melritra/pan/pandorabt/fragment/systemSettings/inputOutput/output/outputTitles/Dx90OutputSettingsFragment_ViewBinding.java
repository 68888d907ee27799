/*
 * Butter Knife binding. The constructor finds the view with id recyclerView in source, requiring
 * it to exist as a RecyclerView, and stores it in the fragment; unbind clears both references
 * again.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.outputTitles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dx90OutputSettingsFragment_ViewBinding implements Unbinder
{
    private Dx90OutputSettingsFragment fragment;

    public Dx90OutputSettingsFragment_ViewBinding(Dx90OutputSettingsFragment fragment, View source)
    {
        this.fragment = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        Dx90OutputSettingsFragment fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field, so a second unbind fails the check above with
        // IllegalStateException.
        this.fragment = null;

        fragment.recyclerView = null;
    }
}
