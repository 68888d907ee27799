/*
 * Connects the fragment's recyclerView field to the view with id recyclerView in the given root
 * view and nulls it on unbind. Unbinding twice throws IllegalStateException.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gprs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleGprsSettingFragment_ViewBinding implements Unbinder {
  private TitleGprsSettingFragment target;

  public TitleGprsSettingFragment_ViewBinding(TitleGprsSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitleGprsSettingFragment target = this.target;
    // After the first unbind, target is null, so any repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
