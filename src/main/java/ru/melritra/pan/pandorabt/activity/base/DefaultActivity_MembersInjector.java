/*
 * Dagger members injector for DefaultActivity that fills the package-private navigator and
 * settingManager fields from two providers. injectMembers sets both fields and throws
 * NullPointerException on a null instance. The static inject methods set one field each without
 * that check. Each call asks its provider again, so whether the same object is reused depends on
 * the provider.
 */
package ru.melritra.pan.pandorabt.activity.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.navigator.Navigator;

public final class DefaultActivity_MembersInjector implements MembersInjector<DefaultActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SettingManager> settingManagerProvider;

  public DefaultActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<SettingManager> settingManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.settingManagerProvider = settingManagerProvider;
  }

  public static MembersInjector<DefaultActivity> create(
      Provider<Navigator> navigatorProvider, Provider<SettingManager> settingManagerProvider) {
    return new DefaultActivity_MembersInjector(navigatorProvider, settingManagerProvider);
  }

  @Override
  public void injectMembers(DefaultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set in one call, so injection has to run before any code reads them.
    instance.navigator = navigatorProvider.get();
    instance.settingManager = settingManagerProvider.get();
  }

  public static void injectNavigator(
      DefaultActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectSettingManager(
      DefaultActivity instance, Provider<SettingManager> settingManagerProvider) {
    instance.settingManager = settingManagerProvider.get();
  }
}
