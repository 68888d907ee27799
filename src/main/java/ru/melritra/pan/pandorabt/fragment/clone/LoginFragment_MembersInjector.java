/*
 * Injects LoginFragment's dependencies. create wraps the SessionManager provider, and
 * injectMembers rejects a null fragment, then hands the fragment and provider to BaseFragment's
 * session manager injection.
 */
package ru.melritra.pan.pandorabt.fragment.clone;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.activity.base.BaseFragment_MembersInjector;
import ru.melritra.pan.pandorabt.helper.SessionManager;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public LoginFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<SessionManager> sessionManagerProvider) {
    return new LoginFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment fails with a NullPointerException before any dependency is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider);
  }
}
