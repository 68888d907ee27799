/*
 * Connects BlockAlgorithmSettingsFragment to its inflated view by looking up the recyclerView and
 * assigning it to the fragment's field. unbind() releases that reference and may be called only
 * once.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BlockAlgorithmSettingsFragment_ViewBinding implements Unbinder {
  private BlockAlgorithmSettingsFragment target;

  @UiThread
  public BlockAlgorithmSettingsFragment_ViewBinding(BlockAlgorithmSettingsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type, and the quoted field
    // name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockAlgorithmSettingsFragment target = this.target;
    // A second unbind() call reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the fragment's reference to the view.
    target.recyclerView = null;
  }
}
