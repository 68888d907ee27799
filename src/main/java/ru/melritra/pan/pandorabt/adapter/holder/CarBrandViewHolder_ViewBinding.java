/*
 * Fills a CarBrandViewHolder's title and image fields from its row view and clears them again, as
 * a ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CarBrandViewHolder_ViewBinding implements Unbinder {
  private CarBrandViewHolder target;

  public CarBrandViewHolder_ViewBinding(CarBrandViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the field text is used in that
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarBrandViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
