/*
 * Finds the title and two divider views of CenterTitleSettingViewHolder by id and assigns them;
 * unbind clears them.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CenterTitleSettingViewHolder_ViewBinding implements Unbinder {
  private CenterTitleSettingViewHolder target;

  public CenterTitleSettingViewHolder_ViewBinding(CenterTitleSettingViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The dividers are held as plain Views, so findRequiredView is used and no class check is
    // needed.
    target.dividerStart = Utils.findRequiredView(source, R.id.dividerStart, "field 'dividerStart'");
    target.dividerEnd = Utils.findRequiredView(source, R.id.dividerEnd, "field 'dividerEnd'");
  }

  @Override
  public void unbind() {
    CenterTitleSettingViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.dividerStart = null;
    target.dividerEnd = null;
  }
}
