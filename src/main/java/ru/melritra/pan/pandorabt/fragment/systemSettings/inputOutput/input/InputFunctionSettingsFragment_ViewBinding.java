/*
 * Connects InputFunctionSettingsFragment's recyclerView field to the layout's R.id.recyclerView
 * view and releases that reference on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class InputFunctionSettingsFragment_ViewBinding implements Unbinder {
  private InputFunctionSettingsFragment target;

  public InputFunctionSettingsFragment_ViewBinding(InputFunctionSettingsFragment target,
          View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView, rather
    // than failing later in initView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InputFunctionSettingsFragment target = this.target;
    // Unbinding twice is rejected, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
