/*
 * Connects the temperature fragment's recyclerView field to the inflated view and releases it
 * again. The constructor finds the view by R.id.recyclerView inside the given root view and
 * assigns it. unbind clears both that field and this binder's reference to the fragment.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainTempSensorSettingsFragment_ViewBinding implements Unbinder {
  private MainTempSensorSettingsFragment target;

  @UiThread
  public MainTempSensorSettingsFragment_ViewBinding(MainTempSensorSettingsFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when no view with this id exists or when the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTempSensorSettingsFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
