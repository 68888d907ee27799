/*
 * Looks up the pager view by id into SettingFragment's hicvp field. unbind clears that field and
 * throws IllegalStateException if called again.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;

import ru.melritra.pan.pandorabt.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.hicvp = Utils.findRequiredViewAsType(source, R.id.hicvp, "field 'hicvp'", HorizontalInfiniteCycleViewPager.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hicvp = null;
  }
}
