/*
 * Binds SelectCarModelActivity's views by id from the inflated layout and wires the error text as
 * a retry button, on top of the base binding that sets the toolbar. The constructor fills the
 * fields that setupViews uses. unbind clears them and the click listener, and a second unbind
 * throws IllegalStateException.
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

public class SelectCarModelActivity_ViewBinding extends DefaultActivity_ViewBinding {
	private SelectCarModelActivity target;

	private View viewErrorView;

	public SelectCarModelActivity_ViewBinding(final SelectCarModelActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Required view: if the layout has no errorView, findRequiredView throws, and the message
		// names both the field and the method.
		view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onErrorClick'");
		target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", TextView.class);
		viewErrorView = view;
		// The debouncing listener passes one click at a time on to onErrorClick.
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
		SelectCarModelActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.errorView = null;
		target.loadingView = null;
		target.contentView = null;
		target.recyclerView = null;

		// Removing the listener drops the reference it holds to the activity.
		viewErrorView.setOnClickListener(null);
		viewErrorView = null;

		super.unbind();
	}
}
