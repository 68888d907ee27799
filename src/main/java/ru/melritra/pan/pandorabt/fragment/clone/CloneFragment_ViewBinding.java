/*
 * Connects CloneFragment's view fields and click handlers to an inflated layout. Each required
 * view is looked up by id and cast to its field type. The request, load, cancel and logout views
 * get debouncing listeners that call the matching fragment method. Those views are kept here so
 * unbind can remove the listeners, after which the fragment's view fields are nulled.
 */
package ru.melritra.pan.pandorabt.fragment.clone;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rubensousa.raiflatbutton.RaiflatButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.melritra.pan.pandorabt.R;

public class CloneFragment_ViewBinding implements Unbinder {
  private CloneFragment target;

  private View requestCloneView;
  private View loadToDeviceView;
  private View cancelView;
  private View logoutView;

  public CloneFragment_ViewBinding(CloneFragment target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or the view has another type; the description
    // string names the field in that message.
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.processLayout, "field 'processLayout'", RelativeLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.requestClone, "field 'requestClone' and method 'onRequestClone'");
    target.requestClone = Utils.castView(view, R.id.requestClone, "field 'requestClone'", RaiflatButton.class);
    requestCloneView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in before the current one has
    // been processed, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestClone();
      }
    });
    view = Utils.findRequiredView(source, R.id.loadToDevice, "field 'loadToDevice' and method 'onLoadToDevice'");
    target.loadToDevice = Utils.castView(view, R.id.loadToDevice, "field 'loadToDevice'", RaiflatButton.class);
    loadToDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadToDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", RaiflatButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.userName, "field 'username'", AppCompatTextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    // The logout view has no fragment field; only its click handler is bound, and the reference is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    CloneFragment target = this.target;
    // A second unbind throws because target is already cleared. After unbinding, the fragment's
    // view fields are null, so it must not touch its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.processLayout = null;
    target.state = null;
    target.requestClone = null;
    target.loadToDevice = null;
    target.cancel = null;
    target.username = null;
    target.userImage = null;

    // Removing the listeners stops the views from holding references to the fragment.
    requestCloneView.setOnClickListener(null);
    requestCloneView = null;
    loadToDeviceView.setOnClickListener(null);
    loadToDeviceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
