/*
 * Looks up the five views of BooleanSwitchSettingViewHolder by resource id and stores them in its
 * fields; unbind nulls them.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BooleanSwitchSettingViewHolder_ViewBinding implements Unbinder {
  private BooleanSwitchSettingViewHolder target;

  public BooleanSwitchSettingViewHolder_ViewBinding(BooleanSwitchSettingViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes these lookups throw at binding time, with
    // the field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.textSwitchValue = Utils.findRequiredViewAsType(source, R.id.switchValue, "field 'textSwitchValue'", TextView.class);
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    BooleanSwitchSettingViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.number = null;
    target.info = null;
    target.textSwitchValue = null;
    target.switchCompat = null;
  }
}
