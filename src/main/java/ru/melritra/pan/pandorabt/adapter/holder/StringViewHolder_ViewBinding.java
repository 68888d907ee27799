/*
 * Fills a StringViewHolder's title and value fields from its row view and clears them again, as a
 * ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class StringViewHolder_ViewBinding implements Unbinder {
  private StringViewHolder target;

  public StringViewHolder_ViewBinding(StringViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws, naming the field, if R.id.value is missing or not a TextView.
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    StringViewHolder target = this.target;
    if (target == null) {
      // Calling unbind again throws, since target was nulled.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
