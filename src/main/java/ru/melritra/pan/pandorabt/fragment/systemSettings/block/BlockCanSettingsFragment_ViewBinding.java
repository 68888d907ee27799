/*
 * Binds BlockCanSettingsFragment's recyclerView field to the matching view in its layout and
 * clears it again on unbind(). Each binding instance can be unbound only once.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BlockCanSettingsFragment_ViewBinding implements Unbinder {
  private BlockCanSettingsFragment target;

  @UiThread
  public BlockCanSettingsFragment_ViewBinding(BlockCanSettingsFragment target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is missing or is not a RecyclerView. The quoted field name is
    // used in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockCanSettingsFragment target = this.target;
    // Calling unbind() twice throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's hold on the view.
    target.recyclerView = null;
  }
}
