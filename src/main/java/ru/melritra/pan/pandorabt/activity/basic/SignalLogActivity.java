/*
 * Hosts SignalLogFragment under the signal terminal title on a screen with an up button, and
 * injects its dependencies through the activity component.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.os.Bundle;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.ThemeActivity;
import ru.melritra.pan.pandorabt.fragment.log.SignalLogFragment;

public class SignalLogActivity extends BasicActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signal_log);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A recreated activity gets its fragment back from the fragment manager, so a new one is
        // shown only when there is no saved state.
        if (savedInstanceState == null) {
            showFragment(new SignalLogFragment(), R.string.signal_terminal_fragment_title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class creates
        // the activity.
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }
}
