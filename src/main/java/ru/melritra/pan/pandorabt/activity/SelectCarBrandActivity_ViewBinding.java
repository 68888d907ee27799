/*
 * Binds the views of SelectCarBrandActivity's layout to its fields and routes taps on the error
 * text to onErrorClick. unbind nulls the fields and removes the listener.
 */
package ru.melritra.pan.pandorabt.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity_ViewBinding;

public class SelectCarBrandActivity_ViewBinding extends DefaultActivity_ViewBinding {
  private SelectCarBrandActivity target;

  private View errorClickView;

  public SelectCarBrandActivity_ViewBinding(SelectCarBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id; the same
    // view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onErrorClick'");
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", TextView.class);
    errorClickView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorClick();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ProgressBar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCarBrandActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.loadingView = null;
    target.contentView = null;
    target.recyclerView = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    errorClickView.setOnClickListener(null);
    errorClickView = null;

    super.unbind();
  }
}
