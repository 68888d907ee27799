/*
 * Connects the title field of InputLogicTitleSettingViewHolder to the view with id title in its
 * row layout, and clears that field again through ButterKnife's Unbinder contract.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class InputLogicTitleSettingViewHolder_ViewBinding implements Unbinder {
  private InputLogicTitleSettingViewHolder target;

  public InputLogicTitleSettingViewHolder_ViewBinding(InputLogicTitleSettingViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    InputLogicTitleSettingViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
