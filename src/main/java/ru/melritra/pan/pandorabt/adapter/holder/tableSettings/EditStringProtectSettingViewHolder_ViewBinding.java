/*
 * Looks up the six views of EditStringProtectSettingViewHolder by resource id and stores them in
 * its fields; unbind sets them to null.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class EditStringProtectSettingViewHolder_ViewBinding implements Unbinder {
  private EditStringProtectSettingViewHolder target;

  public EditStringProtectSettingViewHolder_ViewBinding(EditStringProtectSettingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another class. The
    // two RelativeLayouts are the security overlay and the container that bind dims.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditStringProtectSettingViewHolder target = this.target;
    // Target is nulled before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.number = null;
    target.value = null;
    target.securityLayout = null;
    target.settingContainer = null;
  }
}
