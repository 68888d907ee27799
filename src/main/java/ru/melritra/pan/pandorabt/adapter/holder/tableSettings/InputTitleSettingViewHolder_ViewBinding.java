/*
 * Fills the title field of InputTitleSettingViewHolder from the row view with id title, and nulls
 * it on unbind.
 */
package ru.melritra.pan.pandorabt.adapter.holder.tableSettings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class InputTitleSettingViewHolder_ViewBinding implements Unbinder {
  private InputTitleSettingViewHolder target;

  public InputTitleSettingViewHolder_ViewBinding(InputTitleSettingViewHolder target, View source) {
    this.target = target;

    // Throws with a message naming field 'title' if the layout lacks that id or holds another view
    // type there.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    InputTitleSettingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
