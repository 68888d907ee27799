/*
 * Connects BlockRelaySettingsFragment to its layout. The constructor finds the view with id
 * recyclerView and stores it in the fragment, and unbind clears the field and drops the fragment
 * reference.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BlockRelaySettingsFragment_ViewBinding implements Unbinder {
  private BlockRelaySettingsFragment target;

  @UiThread
  public BlockRelaySettingsFragment_ViewBinding(BlockRelaySettingsFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockRelaySettingsFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
