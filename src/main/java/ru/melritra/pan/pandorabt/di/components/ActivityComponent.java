/*
 * Declares the injection entry points that an activity or fragment calls with itself, so its
 * injected fields get filled from the activity-scoped graph.
 */
package ru.melritra.pan.pandorabt.di.components;

import ru.melritra.pan.pandorabt.activity.AbstractSupportBluetoothServiceActivity;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.fragment.AbstractFragment;
import ru.melritra.pan.pandorabt.fragment.clone.LoginFragment;

/**
 * Compoents lives inside activity
 */
public interface ActivityComponent {

    void injectDefaultActivity(DefaultActivity activity);

    void injectSearchActivity(SearchActivity activity);

    /**
     * Works on the shared Bluetooth service base activity, so one call covers any subclass that
     * adds no injected fields of its own.
     */
    void injectBluetoothServiceActivity(AbstractSupportBluetoothServiceActivity activity);

    void injectFragment(AbstractFragment baseFragment);

    void injectLoginFragment(LoginFragment loginFragment);

    /**
     * Names the screens call; their subclasses declare no injected fields of their own.
     */
    void inject(DefaultActivity activity);

    /**
     * Uses the same injector as injectBluetoothServiceActivity, so both names give identical
     * results.
     */
    void inject(AbstractSupportBluetoothServiceActivity activity);

    void inject(LoginFragment loginFragment);
}
