/*
 * Connects the fragment's recyclerView field to the inflated view and releases it again. The
 * constructor finds the view by R.id.recyclerView inside the given root and stores it in the
 * fragment. unbind clears that field and this binder's own reference to the fragment.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainSensorSettingsFragment_ViewBinding implements Unbinder {
  private MainSensorSettingsFragment target;

  @UiThread
  public MainSensorSettingsFragment_ViewBinding(MainSensorSettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found or the view is
    // not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSensorSettingsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
