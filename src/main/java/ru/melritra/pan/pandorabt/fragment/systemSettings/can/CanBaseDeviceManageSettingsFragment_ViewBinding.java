/*
 * Connects the fragment's recyclerView field to the view with id recyclerView in the inflated
 * layout, and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CanBaseDeviceManageSettingsFragment_ViewBinding implements Unbinder {
  private CanBaseDeviceManageSettingsFragment target;

  public CanBaseDeviceManageSettingsFragment_ViewBinding(CanBaseDeviceManageSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CanBaseDeviceManageSettingsFragment target = this.target;
    // Clearing target first makes a second unbind call throw rather than silently repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
