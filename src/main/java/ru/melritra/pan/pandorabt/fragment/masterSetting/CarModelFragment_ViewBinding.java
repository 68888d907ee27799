/*
 * Binds CarModelFragment's code field and error label into its fields and routes the model-select
 * and next buttons to OnModelSelectClick and OnNextClick through debounced listeners. Required
 * lookups fail at binding time if an id is missing. unbind nulls the fields and removes both
 * listeners, since those listeners hold the fragment.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class CarModelFragment_ViewBinding implements Unbinder {
  private CarModelFragment target;

  private View modelSelectButton;

  /**
   * Like modelSelectButton, kept only so unbind can detach the listener.
   */
  private View nextButton;

  public CarModelFragment_ViewBinding(final CarModelFragment target, View source) {
    this.target = target;

    View view;
    target.carModel = Utils.findRequiredViewAsType(source, R.id.carModel, "field 'carModel'", EditText.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modelSelectButton, "method 'OnModelSelectClick'");
    modelSelectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnModelSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'OnNextClick'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    CarModelFragment target = this.target;
    // Bindings are single-use: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carModel = null;
    target.errorView = null;

    modelSelectButton.setOnClickListener(null);
    modelSelectButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
