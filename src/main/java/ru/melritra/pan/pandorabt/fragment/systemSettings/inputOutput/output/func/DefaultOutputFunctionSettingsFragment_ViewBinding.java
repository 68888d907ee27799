/*
 * Sets the fragment's recyclerView from an inflated view and nulls it again on unbind; each
 * instance holds its target only until its single unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.output.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class DefaultOutputFunctionSettingsFragment_ViewBinding implements Unbinder {
  private DefaultOutputFunctionSettingsFragment target;

  public DefaultOutputFunctionSettingsFragment_ViewBinding(
      DefaultOutputFunctionSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field recyclerView, if the view has no
    // R.id.recyclerView or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DefaultOutputFunctionSettingsFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the fragment's reference to the view.
    target.recyclerView = null;
  }
}
