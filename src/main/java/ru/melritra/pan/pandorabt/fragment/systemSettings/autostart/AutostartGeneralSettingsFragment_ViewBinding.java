/*
 * Sets the fragment's recyclerView field to the view with id recyclerView found in the source
 * view, and fails if that view is absent or is not a RecyclerView. unbind clears the field again.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AutostartGeneralSettingsFragment_ViewBinding implements Unbinder {
  private AutostartGeneralSettingsFragment target;

  @UiThread
  public AutostartGeneralSettingsFragment_ViewBinding(AutostartGeneralSettingsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutostartGeneralSettingsFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
