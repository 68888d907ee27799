/*
 * Binds the RecyclerView field of TitleGpsSettingFragment to the layout view with id recyclerView
 * and releases it on unbind.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gps;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleGpsSettingFragment_ViewBinding implements Unbinder {
  private TitleGpsSettingFragment target;

  public TitleGpsSettingFragment_ViewBinding(TitleGpsSettingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id of type RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitleGpsSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;
  }
}
