/*
 * Finds the seven views used by BooleanSwitchProtectSettingViewHolder by id and assigns them to
 * its fields, then clears them again in unbind.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BooleanSwitchProtectSettingViewHolder_ViewBinding implements Unbinder {
  private BooleanSwitchProtectSettingViewHolder target;

  public BooleanSwitchProtectSettingViewHolder_ViewBinding(
      BooleanSwitchProtectSettingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another class.
    // R.id.switchValue feeds textSwitchValue, and the two RelativeLayouts are the lock overlay and
    // the container that bind dims.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.textSwitchValue = Utils.findRequiredViewAsType(source, R.id.switchValue, "field 'textSwitchValue'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BooleanSwitchProtectSettingViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw IllegalStateException
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.number = null;
    target.textSwitchValue = null;
    target.switchCompat = null;
    target.securityLayout = null;
    target.settingContainer = null;
  }
}
