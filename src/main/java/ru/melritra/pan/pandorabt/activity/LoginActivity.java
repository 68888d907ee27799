/*
 * Hosts the login screen. It shows an up arrow in the action bar when there is one and, on a fresh
 * start only, shows a LoginFragment under its title; injection and the layout come from the
 * DefaultActivity hooks.
 */
package ru.melritra.pan.pandorabt.activity;

import android.os.Bundle;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.base.DefaultActivity;
import ru.melritra.pan.pandorabt.fragment.clone.LoginFragment;

public class LoginActivity extends DefaultActivity {

    @Override
    protected void setupViews(Bundle saved) {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the earlier fragment state is kept, and no new LoginFragment is created.
        if (saved != null) return;
        showFragment(new LoginFragment(), R.string.login_fragment_title);
    }

    @Override
    protected void injectDependencies() {
        getInjectionComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

}
