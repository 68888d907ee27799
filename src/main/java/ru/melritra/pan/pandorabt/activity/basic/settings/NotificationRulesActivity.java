/*
 * Shows a list of notification rules. Once the content view is set, the toolbar becomes the action
 * bar with an Up arrow, and the list gets a NotificationAdapter built over
 * Units.supportedCommandCodes. On API 21 and above, the window enters with a one-second fade.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.BasicActivity;
import ru.melritra.pan.pandorabt.adapter.NotificationAdapter;
import ru.melritra.pan.pandorabt.helper.Units;

public class NotificationRulesActivity extends BasicActivity {


    Toolbar toolbar;
    ListView notifRuleList;

    /**
     * Despite its name, this only installs a 1000 ms fade as the window's enter transition and
     * sets no title.
     */
    private void setTitleFromActivityLabel() {
        Fade fade = new Fade();
        fade.setDuration(1000L);
        getWindow().setEnterTransition(fade);


    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Window enter transitions exist only from API 21, hence the check.
        if (Build.VERSION.SDK_INT > 20) {
            setTitleFromActivityLabel();
        }
        setContentView(R.layout.activity_notification_rules);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        NotificationAdapter rulesAdapter = new NotificationAdapter(NotificationRulesActivity.this, Units.supportedCommandCodes);
        notifRuleList.setAdapter(rulesAdapter);



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so it is already in place when the base class's
        // onCreate runs.
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }
}
