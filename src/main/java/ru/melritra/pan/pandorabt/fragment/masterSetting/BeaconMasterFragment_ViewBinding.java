/*
 * Binds BeaconMasterFragment's list into its recyclerView field and routes the next and previous
 * buttons to OnNextClick and OnPrevClick through debounced listeners. Every lookup is required, so
 * a missing id fails when the binding is built, and unbind clears the field and both listeners.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class BeaconMasterFragment_ViewBinding implements Unbinder {
  private BeaconMasterFragment target;

  /**
   * Both button views are kept only so unbind can detach their listeners, which reference the
   * fragment.
   */
  private View nextButton;

  private View prevButton;

  public BeaconMasterFragment_ViewBinding(final BeaconMasterFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'OnNextClick'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.prevButton, "method 'OnPrevClick'");
    prevButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPrevClick();
      }
    });
  }

  @Override
  public void unbind() {
    BeaconMasterFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    nextButton.setOnClickListener(null);
    nextButton = null;
    prevButton.setOnClickListener(null);
    prevButton = null;
  }
}
