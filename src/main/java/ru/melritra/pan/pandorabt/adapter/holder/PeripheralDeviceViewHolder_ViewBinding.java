/*
 * Fills a PeripheralDeviceViewHolder's mainImage, title and state fields from its row view and
 * clears them again, as a ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class PeripheralDeviceViewHolder_ViewBinding implements Unbinder {
  private PeripheralDeviceViewHolder target;

  public PeripheralDeviceViewHolder_ViewBinding(PeripheralDeviceViewHolder target, View source) {
    this.target = target;

    // Views are looked up as the AppCompat types the holder declares; a missing id or other type
    // throws, naming the field.
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PeripheralDeviceViewHolder target = this.target;
    if (target == null) {
      // After one unbind target is null, so another call throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mainImage = null;
    target.title = null;
    target.state = null;
  }
}
