/*
 * Fills a SignalLogViewHolder's time and data fields from its row view and clears them again, as a
 * ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class SignalLogViewHolder_ViewBinding implements Unbinder {
  private SignalLogViewHolder target;

  public SignalLogViewHolder_ViewBinding(SignalLogViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Throws, naming the field, if R.id.data is missing or not a TextView.
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
  }

  @Override
  public void unbind() {
    SignalLogViewHolder target = this.target;
    if (target == null) {
      // Repeat calls throw since target was cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.time = null;
    target.data = null;
  }
}
