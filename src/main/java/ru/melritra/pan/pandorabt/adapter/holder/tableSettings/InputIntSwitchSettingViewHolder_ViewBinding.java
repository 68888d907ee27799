/*
 * Finds the five views of InputIntSwitchSettingViewHolder by id and assigns them to its fields;
 * unbind clears them.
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

public class InputIntSwitchSettingViewHolder_ViewBinding implements Unbinder {
  private InputIntSwitchSettingViewHolder target;

  public InputIntSwitchSettingViewHolder_ViewBinding(InputIntSwitchSettingViewHolder target,
      View source) {
    this.target = target;

    // These lookups throw at binding time, naming the field, if a view is missing or of the wrong
    // class, so bind can rely on every field being set.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InputIntSwitchSettingViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.switchCompat = null;
    target.securityLayout = null;
    target.settingContainer = null;
  }
}
