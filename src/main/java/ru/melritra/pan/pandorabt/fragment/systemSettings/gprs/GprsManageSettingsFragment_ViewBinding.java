/*
 * Connects the fragment's recyclerView field to the view with id recyclerView inside the given
 * root view. Calling unbind clears that field again, and a second call to unbind throws.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GprsManageSettingsFragment_ViewBinding implements Unbinder {
  private GprsManageSettingsFragment target;

  public GprsManageSettingsFragment_ViewBinding(GprsManageSettingsFragment target, View source) {
    this.target = target;

    // This fails at once if the layout has no view with this id, or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GprsManageSettingsFragment target = this.target;
    // Nulling target on the first call makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
