/*
 * Connects GsmMasterFragment to its inflated layout by finding the title and list views and
 * assigning them to the fragment's fields. It also sends debounced clicks on the save and prev
 * buttons to OnNextClick and OnPrevClick. unbind reverses all of this.
 */
package ru.melritra.pan.pandorabt.fragment.masterSetting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;

public class GsmMasterFragment_ViewBinding implements Unbinder {
  private GsmMasterFragment target;

  private View saveButtonView;

  private View prevButtonView;

  public GsmMasterFragment_ViewBinding(final GsmMasterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the layout lacks the id or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'OnNextClick'");
    saveButtonView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled.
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
    GsmMasterFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    // Listeners are removed and references dropped, so the views no longer reach the fragment and
    // the binding no longer holds them.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    prevButtonView.setOnClickListener(null);
    prevButtonView = null;
  }
}
