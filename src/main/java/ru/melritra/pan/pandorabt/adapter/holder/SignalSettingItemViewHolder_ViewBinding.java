/*
 * Fills a SignalSettingItemViewHolder's securityLayout and contentLayout fields from a row view
 * and clears them again, as a ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class SignalSettingItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Raw type, so it accepts a holder of any type argument.
   */
  private SignalSettingItemViewHolder target;

  public SignalSettingItemViewHolder_ViewBinding(SignalSettingItemViewHolder target, View source) {
    this.target = target;

    target.securityLayout = Utils.findRequiredViewAsType(source, R.id.securityLayout, "field 'securityLayout'", RelativeLayout.class);
    // Each lookup throws, naming the field, if the id is missing or not a RelativeLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SignalSettingItemViewHolder target = this.target;
    if (target == null) {
      // A second unbind throws because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.securityLayout = null;
    target.contentLayout = null;
  }
}
