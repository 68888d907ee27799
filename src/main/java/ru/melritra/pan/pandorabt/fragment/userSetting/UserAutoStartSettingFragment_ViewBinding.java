/*
 * Binds the autostart fragment's recyclerView from the inflated view and clears it on unbind;
 * findRequiredViewAsType fails if the layout has no R.id.recyclerView.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class UserAutoStartSettingFragment_ViewBinding implements Unbinder {
  private UserAutoStartSettingFragment target;

  public UserAutoStartSettingFragment_ViewBinding(UserAutoStartSettingFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserAutoStartSettingFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
