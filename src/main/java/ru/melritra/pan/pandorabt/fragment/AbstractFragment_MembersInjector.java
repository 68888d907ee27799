/*
 * Gives an AbstractFragment a SessionManager from the provider on each injectMembers call. Only
 * that field is set, so errorMessageFactory is left alone. create is a static factory that builds
 * the same injector as the constructor.
 */
package ru.melritra.pan.pandorabt.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.SessionManager;

public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
    private final Provider<SessionManager> sessionManagerProvider;

    public AbstractFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(AbstractFragment instance) {
        // A null instance fails at once with a NullPointerException instead of during the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.sessionManager = sessionManagerProvider.get();
    }

    public static MembersInjector<AbstractFragment> create(
            Provider<SessionManager> sessionManagerProvider) {
        return new AbstractFragment_MembersInjector(sessionManagerProvider);
    }
}
