/*
 * Binds AboutActivity's views using ButterKnife: the constructor looks up each required view by
 * id, casts it into the activity's field and attaches a debouncing click listener that calls the
 * matching activity method. Each of the five clickable views is also kept in a private field so
 * unbind can detach its listener later. unbind is valid only once: it nulls the activity fields,
 * clears listeners and references, and then lets the parent binding release its own.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity_ViewBinding;

public class AboutActivity_ViewBinding extends AbstractSupportBluetoothServiceActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call checks this and throws.
   */
  private AboutActivity target;

  /**
   * Kept so unbind can remove the click listener without looking the view up again.
   */
  private View companySiteView;

  private View webAppView;

  private View shareView;

  private View marketView;

  private View emailView;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The parent binding runs first and binds the views declared by the shared base activity.
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException, naming the field in the message, if the
    // layout lacks this id or it has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.companySite, "field 'companySite' and method 'companySite'");
    target.companySite = Utils.castView(view, R.id.companySite, "field 'companySite'", LinearLayout.class);
    companySiteView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a fast double tap opens one browser page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.companySite();
      }
    });
    view = Utils.findRequiredView(source, R.id.webApp, "field 'webApp' and method 'webApp'");
    target.webApp = Utils.castView(view, R.id.webApp, "field 'webApp'", LinearLayout.class);
    webAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.webApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.market, "field 'market' and method 'market'");
    target.market = Utils.castView(view, R.id.market, "field 'market'", LinearLayout.class);
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.market();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'email'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", FloatingActionButton.class);
    emailView = view;
    // The email button is a floating action button rather than a layout row, so the cast targets
    // that class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.email();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against double unbinding; the target is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.companySite = null;
    target.webApp = null;
    target.share = null;
    target.market = null;
    target.email = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    companySiteView.setOnClickListener(null);
    companySiteView = null;
    webAppView.setOnClickListener(null);
    webAppView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    marketView.setOnClickListener(null);
    marketView = null;
    emailView.setOnClickListener(null);
    emailView = null;

    // The parent is unbound last, after this class's own views are released.
    super.unbind();
  }
}
