/*
 * Binds the login layout's views onto a LoginFragment. The constructor looks up the email and
 * password fields, the login button, the error text and the form container in the source view and
 * stores each on the fragment. Clicks on the button reach onLoginClicked through a debouncing
 * listener. unbind clears those fields and the listener, and works once per binding.
 */
package ru.melritra.pan.pandorabt.fragment.clone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hkm.ui.processbutton.iml.ActionProcessButton;

import ru.melritra.pan.pandorabt.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginButtonView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", ActionProcessButton.class);
    // The button view is kept here so unbind can still detach its click listener after
    // target.loginButton has been nulled.
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginClicked();
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    target.loginForm = Utils.findRequiredViewAsType(source, R.id.loginForm, "field 'loginForm'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target != null) {
      // Clearing target first means a second unbind finds null and throws instead of touching
      // views that are already released.
      this.target = null;

      target.email = null;
      target.password = null;
      target.loginButton = null;
      target.errorView = null;
      target.loginForm = null;

      loginButtonView.setOnClickListener(null);
      loginButtonView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
