/*
 * Binds title, info, number and settingContainer of IntFuelDialogSelectSettingViewHolder by id,
 * and nulls them on unbind following ButterKnife's Unbinder contract.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class IntFuelDialogSelectSettingViewHolder_ViewBinding implements Unbinder {
  private IntFuelDialogSelectSettingViewHolder target;

  public IntFuelDialogSelectSettingViewHolder_ViewBinding(
      IntFuelDialogSelectSettingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the layout or
    // maps to a view of another type, so construction either sets all four fields or fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntFuelDialogSelectSettingViewHolder target = this.target;
    // Only one unbind is allowed, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.number = null;
    target.settingContainer = null;
  }
}
