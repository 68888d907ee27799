/*
 * Connects the fragment's recyclerView field to the view with id recyclerView in the given root
 * view and clears it on unbind. Calling unbind a second time throws.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GprsServerSettingsFragment_ViewBinding implements Unbinder {
  private GprsServerSettingsFragment target;

  public GprsServerSettingsFragment_ViewBinding(GprsServerSettingsFragment target, View source) {
    this.target = target;

    // This fails immediately if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GprsServerSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
