/*
 * Hosts PeripheralFragment under the peripheral title on a screen with an up button, and injects
 * its dependencies through the activity component.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.os.Bundle;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.ThemeActivity;
import ru.melritra.pan.pandorabt.fragment.peripheral.PeripheralFragment;

public class PeripheralActivity extends BasicActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_periherals);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment already shown, so the
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            showFragment(new PeripheralFragment(), R.string.peripheral_title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // noActionBar is set before super.onCreate, so it is already in place while the base class
        // creates the activity.
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }
}
