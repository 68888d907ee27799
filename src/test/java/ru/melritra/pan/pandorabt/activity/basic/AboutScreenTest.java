/*
 * Opens the About screen from the drawer through UnitScreens and checks the intents its controls
 * start. Share starts a chooser that wraps a plain-text send whose text begins with the share
 * message and ends with three links. Each link row starts a view intent, and the mail row starts a
 * chooser that wraps a mail intent. Each intent is read from the activity's shadow right after its
 * click.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class AboutScreenTest {

    /**
     * This holds the fake unit, the host and the screens for the test; close in tearDown releases
     * them.
     */
    private final UnitScreens app = new UnitScreens();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void shareOffersTheMessageWithTheLinksAndTheRowsOpenTheSitesAndMail() {
        app.start();
        Activity screen = app.open(R.id.drawerAbout);
        assertTrue(screen instanceof AboutActivity);

        screen.findViewById(R.id.share).performClick();
        // The share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(screen.getString(R.string.share_message)));
        // The links follow the message, each after a single space, with the store link last.
        assertTrue(text, text.endsWith(" http://www.vendor.example/ https://portal.example/ " + Units.playStoreUrl));
        assertEquals(screen.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));

        // the rows ignore a second tap until the main thread has run (debounced clicks)
        AppStart.settle(app.host, Duration.ZERO);
        screen.findViewById(R.id.companySite).performClick();
        assertEquals("http://www.vendor.example/", shadowOf(screen).getNextStartedActivity().getDataString());
        AppStart.settle(app.host, Duration.ZERO);
        screen.findViewById(R.id.webApp).performClick();
        assertEquals("https://portal.example/", shadowOf(screen).getNextStartedActivity().getDataString());
        AppStart.settle(app.host, Duration.ZERO);
        screen.findViewById(R.id.market).performClick();
        assertEquals(Units.playStoreUrl, shadowOf(screen).getNextStartedActivity().getDataString());

        AppStart.settle(app.host, Duration.ZERO);
        screen.findViewById(R.id.email).performClick();
        // Mail also goes through a chooser. The address is the first entry of EXTRA_EMAIL, and the
        // mailto URI carries no address of its own.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
