/*
 * Runs the sign-in form. onLoginClicked checks that both fields are filled, hides the keyboard and
 * passes the credentials to login. login locks the form, shows button progress and subscribes
 * LoginSubscriber to the API call on an I/O thread. The subscriber saves the received account and,
 * on completion, opens the main screen and finishes this activity; an error unlocks the form and
 * shows a message chosen by exception type. The running call is disposed when the view is
 * destroyed or a new login starts.
 */
package ru.melritra.pan.pandorabt.fragment.clone;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.hkm.ui.processbutton.iml.ActionProcessButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.BaseFragment;
import ru.melritra.pan.pandorabt.helper.KeyboardUtils;
import ru.melritra.pan.pandorabt.net.entity.Account;
import ru.melritra.pan.pandorabt.net.entity.AuthCredentials;
import ru.melritra.pan.pandorabt.net.exception.LoginResponseException;

public class LoginFragment extends BaseFragment {

    ViewGroup loginForm;

    EditText email;

    EditText password;

    TextView errorView;

    ActionProcessButton loginButton;

    private LoginSubscriber loginSubscriber;

    Account account;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public int getTitleResId() {
        return R.string.login_fragment_title;
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        setFormEnabled(true);
        errorView.setVisibility(View.GONE);
        loginButton.setMode(ActionProcessButton.Mode.ENDLESS);

        // The start delay for appearing views and the changes they cause is the platform medium
        // animation time plus 100 ms, e.g. 500 ms when that time is 400 ms.
        int duration = getResources().getInteger(android.R.integer.config_mediumAnimTime) + 100;
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, duration);
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, duration);
        loginForm.setLayoutTransition(layoutTransition);

        loginButton.setProgress(0);

        // The Done key on the password field submits the form; returning false lets the editor's
        // own handling run as well.
        password.setOnEditorActionListener((v, id, event) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                onLoginClicked();
            }
            return false;
        });
    }

    @Override
    protected void preBindSetup() {
        // Injects this fragment through the activity's component, which supplies the session
        // manager that the subscriber saves the account into.
        getListener().getActivityComponent().inject(this);
    }

    public void onLoginClicked() {
        final String loginString = email.getText().toString();
        final String passwordString = password.getText().toString();

        // Any running shake and a previous error are cleared first. An empty email or password
        // shakes that field and stops without sending a request.
        loginForm.clearAnimation();
        errorView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(loginString)) {
            email.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            email.startAnimation(shake);
            return;
        }

        if (TextUtils.isEmpty(passwordString)) {
            password.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            password.startAnimation(shake);
            return;
        }

        // hideKeyboard is tried on the email field first and, if it reports false, on the password
        // field.
        if(!KeyboardUtils.hideKeyboard(email)) {
            KeyboardUtils.hideKeyboard(password);
        }
        login(new AuthCredentials(loginString, passwordString));
    }

    public void login(AuthCredentials credentials) {
        // Locks the form and disposes any earlier call, so only one login stream updates the form.
        showLoginProgress();
        disposeLoginSubscriber();

        loginSubscriber = new LoginSubscriber();
        Application.getInstance().getRxPandoraApi().login(credentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscriber);
    }

    private void disposeLoginSubscriber() {
        if (loginSubscriber != null && !loginSubscriber.isDisposed()) {
            loginSubscriber.dispose();
            loginSubscriber = null;
        }
    }

    /**
     * Unlocks the form and resets the button so the user can try again.
     */
    public void showError(int messageResId) {
        setFormEnabled(true);
        loginButton.setProgress(0);
        errorView.setText(messageResId);
        errorView.setVisibility(View.VISIBLE);
    }

    public void showLoginProgress() {
        errorView.setVisibility(View.GONE);
        setFormEnabled(false);
        // Progress 30 is the in-progress value; onNext raises it to 100 and showError resets it to
        // 0.
        loginButton.setProgress(30);
    }

    public void onLoginSuccess() {
        // Opens the main screen, finishes the host activity and replaces its exit animation with
        // zoom_out.
        getListener().getNavigator().navigateToMain(getContext());
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.zoom_out);
    }

    private void setFormEnabled(boolean enabled) {
        email.setEnabled(enabled);
        password.setEnabled(enabled);
        loginButton.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeLoginSubscriber();
    }

    private final class LoginSubscriber extends DisposableObserver<Account> {

        @Override
        public void onNext(Account account) {
            if (!isDetached()) {
                LoginFragment.this.account = account;
                getSessionManager().saveAccount(account);
                loginButton.setProgress(100);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isDetached()) {
                // Malformed JSON and a LoginResponseException both show the missing-token text;
                // any other error shows the generic login error.
                if(e instanceof JsonSyntaxException) {
                    showError(R.string.text_error_token_is_not_exist);
                }
                else if (e instanceof LoginResponseException) {
                    showError(R.string.text_error_token_is_not_exist);
                }
                else {
                    showError(R.string.text_error_login);
                }
            }
        }

        @Override
        public void onComplete() {
            if (!isDetached()) {
                // Navigation happens only after an account has been received.
                if (account != null) {
                    onLoginSuccess();
                }
            }
        }
    }
}
