/*
 * Links an AutostartTurbotimerSettingsFragment to its layout by looking up the required
 * RecyclerView with id recyclerView in the source view and storing it in the fragment. unbind
 * clears that field and the stored target. A second call throws IllegalStateException instead of
 * clearing again.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AutostartTurbotimerSettingsFragment_ViewBinding implements Unbinder {
  private AutostartTurbotimerSettingsFragment target;

  @UiThread
  public AutostartTurbotimerSettingsFragment_ViewBinding(
      AutostartTurbotimerSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutostartTurbotimerSettingsFragment target = this.target;
    // The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
