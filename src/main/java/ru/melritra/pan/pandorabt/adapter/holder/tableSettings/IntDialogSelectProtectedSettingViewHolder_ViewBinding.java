/*
 * Binds the six view fields of IntDialogSelectProtectedSettingViewHolder by id from the row view
 * and releases them on unbind. The constructor resolves them in order and stops at the first
 * missing or mistyped view with an exception naming that field, so every field is non-null once
 * construction completes.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class IntDialogSelectProtectedSettingViewHolder_ViewBinding implements Unbinder {
  private IntDialogSelectProtectedSettingViewHolder target;

  public IntDialogSelectProtectedSettingViewHolder_ViewBinding(
      IntDialogSelectProtectedSettingViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntDialogSelectProtectedSettingViewHolder target = this.target;
    // Guards against a double unbind: target is nulled just below, so a second call throws
    // IllegalStateException instead of touching a detached holder.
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
