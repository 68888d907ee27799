/*
 * Connects BlockImmobilizerSettingsFragment to its layout. The constructor finds the view with id
 * recyclerView and stores it in the fragment, and unbind clears it again. The binding keeps a
 * reference to the fragment only until unbind, so a second unbind call throws
 * IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BlockImmobilizerSettingsFragment_ViewBinding implements Unbinder {
  private BlockImmobilizerSettingsFragment target;

  @UiThread
  public BlockImmobilizerSettingsFragment_ViewBinding(BlockImmobilizerSettingsFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockImmobilizerSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
