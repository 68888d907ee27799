/*
 * Fills the fragment's recyclerView field from its inflated view and releases it on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class X1900OutputFunctionSettingsFragment_ViewBinding implements Unbinder {
  private X1900OutputFunctionSettingsFragment target;

  public X1900OutputFunctionSettingsFragment_ViewBinding(X1900OutputFunctionSettingsFragment target,
      View source) {
    this.target = target;

    // Throws instead of returning null when the layout lacks R.id.recyclerView or holds another
    // view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    X1900OutputFunctionSettingsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
