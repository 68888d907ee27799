/*
 * Connects TitleGsmSettingFragment's recyclerView field to the layout view with id recyclerView
 * when constructed, and clears it on unbind. The binding keeps a reference to the fragment only
 * until unbind runs.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.gsm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleGsmSettingFragment_ViewBinding implements Unbinder {
  private TitleGsmSettingFragment target;

  public TitleGsmSettingFragment_ViewBinding(TitleGsmSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitleGsmSettingFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
