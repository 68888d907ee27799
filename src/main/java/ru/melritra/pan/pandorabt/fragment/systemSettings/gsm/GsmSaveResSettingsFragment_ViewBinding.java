/*
 * Attaches the RecyclerView with id recyclerView from the inflated layout to the fragment's
 * recyclerView field, and fails through ButterKnife if that view is absent or of the wrong type.
 * unbind drops both the fragment reference and the field, and a second unbind throws
 * IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GsmSaveResSettingsFragment_ViewBinding implements Unbinder {
  private GsmSaveResSettingsFragment target;

  @UiThread
  public GsmSaveResSettingsFragment_ViewBinding(GsmSaveResSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GsmSaveResSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
