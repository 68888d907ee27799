/*
 * Fills a DtcMainInfoViewHolder's title, vinValue and time fields from its row view and clears
 * them again, as a ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class DtcMainInfoViewHolder_ViewBinding implements Unbinder {
  private DtcMainInfoViewHolder target;

  public DtcMainInfoViewHolder_ViewBinding(DtcMainInfoViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The vinValue field is bound to the view with id R.id.vin; a missing or mistyped view throws,
    // naming the field.
    target.vinValue = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vinValue'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    DtcMainInfoViewHolder target = this.target;
    if (target == null) {
      // A second unbind throws since target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.vinValue = null;
    target.time = null;
  }
}
