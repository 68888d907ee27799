/*
 * Fills a DtcErrorViewHolder's title and descr fields from its row view and clears them again, as
 * a ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class DtcErrorViewHolder_ViewBinding implements Unbinder {
  private DtcErrorViewHolder target;

  public DtcErrorViewHolder_ViewBinding(DtcErrorViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws, naming the field, if R.id.descr is missing or not a TextView.
    target.descr = Utils.findRequiredViewAsType(source, R.id.descr, "field 'descr'", TextView.class);
  }

  @Override
  public void unbind() {
    DtcErrorViewHolder target = this.target;
    if (target == null) {
      // A repeated unbind throws because target was cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.descr = null;
  }
}
