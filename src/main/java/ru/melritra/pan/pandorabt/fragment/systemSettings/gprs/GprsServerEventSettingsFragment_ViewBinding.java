/*
 * Connects the fragment's recyclerView field to the view with id recyclerView in the given root
 * view and releases it on unbind. A second unbind throws IllegalStateException rather than
 * clearing the field twice.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GprsServerEventSettingsFragment_ViewBinding implements Unbinder {
  private GprsServerEventSettingsFragment target;

  public GprsServerEventSettingsFragment_ViewBinding(GprsServerEventSettingsFragment target,
      View source) {
    this.target = target;

    // This throws straight away if the layout has no RecyclerView under this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GprsServerEventSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
