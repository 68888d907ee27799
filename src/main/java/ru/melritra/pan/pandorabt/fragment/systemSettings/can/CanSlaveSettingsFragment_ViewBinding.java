/*
 * Binds the fragment's recyclerView field to the layout view with id recyclerView, and sets that
 * field back to null on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.can;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CanSlaveSettingsFragment_ViewBinding implements Unbinder {
  private CanSlaveSettingsFragment target;

  public CanSlaveSettingsFragment_ViewBinding(CanSlaveSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CanSlaveSettingsFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
