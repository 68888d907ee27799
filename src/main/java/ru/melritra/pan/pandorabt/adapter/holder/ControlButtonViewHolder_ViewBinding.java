/*
 * Fills a ControlButtonViewHolder's button field from its row view and clears it again, as a
 * ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.view.ControlButtonView;

public class ControlButtonViewHolder_ViewBinding implements Unbinder {
  private ControlButtonViewHolder target;

  public ControlButtonViewHolder_ViewBinding(ControlButtonViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or not a ControlButtonView.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", ControlButtonView.class);
  }

  @Override
  public void unbind() {
    ControlButtonViewHolder target = this.target;
    // After the first unbind target is null, so a repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.button = null;
  }
}
