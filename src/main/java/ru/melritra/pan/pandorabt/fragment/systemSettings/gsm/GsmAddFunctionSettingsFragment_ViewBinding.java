/*
 * Binds GsmAddFunctionSettingsFragment's RecyclerView field to the layout view with id
 * recyclerView and sets it back to null on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GsmAddFunctionSettingsFragment_ViewBinding implements Unbinder {
  private GsmAddFunctionSettingsFragment target;

  public GsmAddFunctionSettingsFragment_ViewBinding(GsmAddFunctionSettingsFragment target,
      View source) {
    this.target = target;

    // A required binding: Butterknife throws when the view is absent or is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GsmAddFunctionSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes a repeated unbind throw instead of running
    // twice.
    this.target = null;

    target.recyclerView = null;
  }
}
