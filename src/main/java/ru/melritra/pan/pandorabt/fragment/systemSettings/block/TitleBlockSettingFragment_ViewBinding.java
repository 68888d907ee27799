/*
 * Connects TitleBlockSettingFragment to its layout. The constructor finds the view with id
 * recyclerView and stores it in the fragment, and unbind clears the field and drops the fragment
 * reference.
 */
package ru.melritra.pan.pandorabt.fragment.systemSettings.block;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleBlockSettingFragment_ViewBinding implements Unbinder {
  private TitleBlockSettingFragment target;

  @UiThread
  public TitleBlockSettingFragment_ViewBinding(TitleBlockSettingFragment target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBlockSettingFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
