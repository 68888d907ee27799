/*
 * Binds the fragment's recyclerView field to the view with id recyclerView found under the given
 * root view, and clears that field again on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AutostartPreheaterSettingsFragment_ViewBinding implements Unbinder {
  private AutostartPreheaterSettingsFragment target;

  @UiThread
  public AutostartPreheaterSettingsFragment_ViewBinding(AutostartPreheaterSettingsFragment target,
      View source) {
    this.target = target;

    // Throws if no such view exists or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutostartPreheaterSettingsFragment target = this.target;
    // target is set to null below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
