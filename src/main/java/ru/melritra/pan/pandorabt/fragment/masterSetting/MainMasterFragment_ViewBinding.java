/*
 * Connects MainMasterFragment to its layout by assigning the list view to the fragment. It also
 * sends debounced clicks on the next and prev buttons to OnNextClick and OnPrevClick. unbind
 * clears these references and listeners.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class MainMasterFragment_ViewBinding implements Unbinder {
  private MainMasterFragment target;

  private View nextButtonView;

  private View prevButtonView;

  public MainMasterFragment_ViewBinding(final MainMasterFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no RecyclerView under this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'OnNextClick'");
    nextButtonView = view;
    // Debouncing ignores a repeat click that arrives before the previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.prevButton, "method 'OnPrevClick'");
    prevButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnPrevClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainMasterFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops them from reaching the fragment after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    prevButtonView.setOnClickListener(null);
    prevButtonView = null;
  }
}
