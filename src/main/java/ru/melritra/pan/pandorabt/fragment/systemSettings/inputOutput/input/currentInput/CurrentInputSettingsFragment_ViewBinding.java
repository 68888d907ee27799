/*
 * Binds the fragment's recyclerView field to the view with id recyclerView inside the given root
 * view, and clears the field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.currentInput;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CurrentInputSettingsFragment_ViewBinding implements Unbinder {
  private CurrentInputSettingsFragment target;

  public CurrentInputSettingsFragment_ViewBinding(CurrentInputSettingsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, naming the field
    // in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CurrentInputSettingsFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
