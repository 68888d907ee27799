/*
 * ButterKnife binding that finds the recyclerView view in the inflated layout and assigns it to
 * the fragment's field. unbind sets that field back to null.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.inputOutput.input.func;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class Dx90InputFunctionSettingsFragment_ViewBinding implements Unbinder {
  private Dx90InputFunctionSettingsFragment target;

  public Dx90InputFunctionSettingsFragment_ViewBinding(Dx90InputFunctionSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Dx90InputFunctionSettingsFragment target = this.target;
    // After the first unbind the target is null, so a second call throws; each binding instance
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
