/*
 * Looks up the seven views of an AutostartScheduleSettingViewHolder in its item view by resource
 * id and stores them in the holder's package-visible fields; unbind sets those fields back to
 * null.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class AutostartScheduleSettingViewHolder_ViewBinding implements Unbinder {
  private AutostartScheduleSettingViewHolder target;

  public AutostartScheduleSettingViewHolder_ViewBinding(AutostartScheduleSettingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and it names the field in the message. A layout mismatch therefore fails here,
    // at binding time, rather than later inside bind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.first_time, "field 'firstTime'", TextView.class);
    target.secondTime = Utils.findRequiredViewAsType(source, R.id.second_time, "field 'secondTime'", TextView.class);
    target.firstManageLayout = Utils.findRequiredViewAsType(source, R.id.autostart_first_manage_layout, "field 'firstManageLayout'", LinearLayout.class);
    target.secondManageLayout = Utils.findRequiredViewAsType(source, R.id.autostart_second_manage_layout, "field 'secondManageLayout'", LinearLayout.class);
    target.firstEnabled = Utils.findRequiredViewAsType(source, R.id.first_enabled, "field 'firstEnabled'", SwitchCompat.class);
    target.secondEnabled = Utils.findRequiredViewAsType(source, R.id.second_enabled, "field 'secondEnabled'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    AutostartScheduleSettingViewHolder target = this.target;
    // unbind may succeed only once. The target reference is cleared first, so a second call
    // throws. After unbind the holder's view fields are null and bind must not be called on it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.firstTime = null;
    target.secondTime = null;
    target.firstManageLayout = null;
    target.secondManageLayout = null;
    target.firstEnabled = null;
    target.secondEnabled = null;
  }
}
