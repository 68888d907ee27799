/*
 * Looks up the nine view fields of IntLikeFloatSeekbarProtectSettingViewHolder by id from the row
 * view, and nulls them all on unbind. Each lookup throws an exception naming the field if the id
 * is absent or the view is of another type. A layout change that drops or retypes one of these ids
 * therefore fails at construction rather than later during bind.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class IntLikeFloatSeekbarProtectSettingViewHolder_ViewBinding implements Unbinder {
  private IntLikeFloatSeekbarProtectSettingViewHolder target;

  public IntLikeFloatSeekbarProtectSettingViewHolder_ViewBinding(
      IntLikeFloatSeekbarProtectSettingViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // The field names differ from the ids: minValue is bound to R.id.min and maxValue to R.id.max.
    target.minValue = Utils.findRequiredViewAsType(source, R.id.min, "field 'minValue'", TextView.class);
    target.maxValue = Utils.findRequiredViewAsType(source, R.id.max, "field 'maxValue'", TextView.class);
    target.valueBar = Utils.findRequiredViewAsType(source, R.id.valueBar, "field 'valueBar'", SeekBar.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.settingContainer, "field 'settingContainer'", RelativeLayout.class);
    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntLikeFloatSeekbarProtectSettingViewHolder target = this.target;
    // A double unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.number = null;
    target.value = null;
    target.minValue = null;
    target.maxValue = null;
    target.valueBar = null;
    target.settingContainer = null;
    target.securityLayout = null;
  }
}
