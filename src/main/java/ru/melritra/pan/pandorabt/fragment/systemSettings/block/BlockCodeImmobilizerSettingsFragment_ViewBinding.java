/*
 * Binds the recyclerView view into BlockCodeImmobilizerSettingsFragment and clears that field
 * again on unbind(). A binding instance cannot be unbound twice.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BlockCodeImmobilizerSettingsFragment_ViewBinding implements Unbinder {
  private BlockCodeImmobilizerSettingsFragment target;

  @UiThread
  public BlockCodeImmobilizerSettingsFragment_ViewBinding(
      BlockCodeImmobilizerSettingsFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout lacks a RecyclerView under R.id.recyclerView, and
    // names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockCodeImmobilizerSettingsFragment target = this.target;
    // target is nulled on the first unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the unbound view.
    target.recyclerView = null;
  }
}
