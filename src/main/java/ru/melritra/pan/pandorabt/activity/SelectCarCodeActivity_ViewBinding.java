/*
 * Binds SelectCarCodeActivity's brand, model and equipment texts, car image and load button to its
 * fields. Taps on the three texts go to their selection handlers, and taps on the button go to
 * loadCode. unbind nulls every field, removes the four click listeners and then lets the parent
 * binding unbind.
 */
package ru.melritra.pan.pandorabt.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkm.ui.processbutton.iml.ActionProcessButton;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity_ViewBinding;

public class SelectCarCodeActivity_ViewBinding extends DefaultActivity_ViewBinding {
  private SelectCarCodeActivity target;

  private View brandClickView;

  private View modelClickView;

  private View equipClickView;

  private View loadClickView;

  public SelectCarCodeActivity_ViewBinding(SelectCarCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each clickable field uses the same three steps: find the required view, cast it to the field
    // type, and keep it in a ClickView field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.brandValue, "field 'brandValue' and method 'OnBrandSelectClick'");
    target.brandValue = Utils.castView(view, R.id.brandValue, "field 'brandValue'", TextView.class);
    brandClickView = view;
    // Debouncing drops a second tap that comes too soon, so one tap opens one selector.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBrandSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modelValue, "field 'modelValue' and method 'OnModelSelectClick'");
    target.modelValue = Utils.castView(view, R.id.modelValue, "field 'modelValue'", TextView.class);
    modelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnModelSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipValue, "field 'equipValue' and method 'OnEquipSelectClick'");
    target.equipValue = Utils.castView(view, R.id.equipValue, "field 'equipValue'", TextView.class);
    equipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEquipSelectClick();
      }
    });
    // The image is only bound to a field and has no click handler, so it has no ClickView field.
    target.carImage = Utils.findRequiredViewAsType(source, R.id.carImage, "field 'carImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.loadButton, "field 'loadButton' and method 'loadCode'");
    target.loadButton = Utils.castView(view, R.id.loadButton, "field 'loadButton'", ActionProcessButton.class);
    loadClickView = view;
    // Debouncing also guards loadCode against starting two requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadCode();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCarCodeActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandValue = null;
    target.modelValue = null;
    target.equipValue = null;
    target.carImage = null;
    target.loadButton = null;

    // Clearing the listeners removes the views' references back to the activity through the
    // anonymous listeners.
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    modelClickView.setOnClickListener(null);
    modelClickView = null;
    equipClickView.setOnClickListener(null);
    equipClickView = null;
    loadClickView.setOnClickListener(null);
    loadClickView = null;

    super.unbind();
  }
}
