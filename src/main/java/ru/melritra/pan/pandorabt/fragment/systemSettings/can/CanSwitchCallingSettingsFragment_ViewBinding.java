/*
 * Connects the fragment's recyclerView field to the view with id recyclerView, and clears the
 * field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CanSwitchCallingSettingsFragment_ViewBinding implements Unbinder {
  private CanSwitchCallingSettingsFragment target;

  public CanSwitchCallingSettingsFragment_ViewBinding(CanSwitchCallingSettingsFragment target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CanSwitchCallingSettingsFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
