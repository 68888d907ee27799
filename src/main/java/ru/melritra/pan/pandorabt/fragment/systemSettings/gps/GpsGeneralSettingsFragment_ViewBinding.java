/*
 * Binds the fragment's RecyclerView field to the view with id recyclerView in the inflated layout,
 * and sets it back to null on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GpsGeneralSettingsFragment_ViewBinding implements Unbinder {
  private GpsGeneralSettingsFragment target;

  public GpsGeneralSettingsFragment_ViewBinding(GpsGeneralSettingsFragment target, View source) {
    this.target = target;

    // A required binding: Butterknife throws if the layout lacks this view or it is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GpsGeneralSettingsFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
