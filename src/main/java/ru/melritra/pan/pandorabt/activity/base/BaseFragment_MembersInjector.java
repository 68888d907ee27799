/*
 * Dagger members injector that sets BaseFragment's package-private sessionManager from a provider.
 * injectMembers throws NullPointerException on a null instance and asks the provider for a value
 * on every call. injectSessionManager sets the same field without the null check.
 */
package ru.melritra.pan.pandorabt.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SessionManager;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public BaseFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<SessionManager> sessionManagerProvider) {
    return new BaseFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static void injectSessionManager(
      BaseFragment instance, Provider<SessionManager> sessionManagerProvider) {
    instance.sessionManager = sessionManagerProvider.get();
  }
}
