/*
 * Binds the fragment's recyclerView from the inflated view and clears it again on unbind;
 * findRequiredViewAsType fails if the layout has no R.id.recyclerView.
 */
package ru.melritra.pan.pandorabt.fragment.userSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class TitleUserSettingFragment_ViewBinding implements Unbinder {
  private TitleUserSettingFragment target;

  public TitleUserSettingFragment_ViewBinding(TitleUserSettingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TitleUserSettingFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
