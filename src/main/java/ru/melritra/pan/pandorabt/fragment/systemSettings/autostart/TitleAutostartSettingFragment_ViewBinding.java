/*
 * Links a TitleAutostartSettingFragment to its layout by storing the required RecyclerView with id
 * recyclerView from the source view in the fragment. unbind clears that field and the target. A
 * second unbind throws IllegalStateException because the target is already null.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.autostart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleAutostartSettingFragment_ViewBinding implements Unbinder {
  private TitleAutostartSettingFragment target;

  @UiThread
  public TitleAutostartSettingFragment_ViewBinding(TitleAutostartSettingFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleAutostartSettingFragment target = this.target;
    // The target is cleared only by an earlier unbind, so bindings can be released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
