/*
 * Connects the fragment's recyclerView field to the view with id recyclerView in the given layout,
 * and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dx90OutputFunctionSettingsFragment_ViewBinding implements Unbinder {
  private Dx90OutputFunctionSettingsFragment target;

  public Dx90OutputFunctionSettingsFragment_ViewBinding(Dx90OutputFunctionSettingsFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Dx90OutputFunctionSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.recyclerView = null;
  }
}
