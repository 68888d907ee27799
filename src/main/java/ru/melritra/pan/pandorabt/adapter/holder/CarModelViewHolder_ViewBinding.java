/*
 * Fills a CarModelViewHolder's title and image fields from its row view and clears them again, as
 * a ButterKnife Unbinder.
 */
package ru.melritra.pan.pandorabt.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CarModelViewHolder_ViewBinding implements Unbinder {
  private CarModelViewHolder target;

  public CarModelViewHolder_ViewBinding(CarModelViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarModelViewHolder target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
