/*
 * Runs the whole clone flow against a FakeUnit and ApiServer under Robolectric. openClone goes
 * from the search list to the main screen and the system-settings hub, passes through sign-in,
 * returns to the hub and opens the clone screen; moveTo stops each screen that goes behind, so
 * only the front one handles the unit's answers. The tests then tap the clone screen's buttons and
 * wait on visible views and the texts of the latest dialog. One test checks that the unit ends
 * holding exactly what ApiServer.calculate gives for its first block; the other makes the server
 * fail and checks that the block is unchanged.
 */
package ru.melritra.pan.pandorabt.activity.basic.clone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.LoginActivity;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.server.ApiServer;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * Cloning through the server, from the system-settings hub: the unit asks for a clone, a user with
 * no account signs in first, then the clone screen reads the unit's clone block, the server
 * calculates the new one, and it is written to the unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class CloneSettingActivityTest {

    private final FakeUnit unit = new FakeUnit();
    /**
     * Every screen reached, in order; tearDown destroys each one still alive.
     */
    private final List<Activity> screens = new ArrayList<>();
    private UnitHost host;
    /**
     * The screen in front, replaced by each follow; click, visible and dialogTexts all act on it.
     */
    private Activity screen;

    @After
    public void tearDown() {
        // closes every screen opened (their timers and bus subscriptions) and the service, so none
        // reaches the next test
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Each live screen is stopped before it is destroyed, so its timers and bus subscriptions
        // end before the next test's unit exists.
        for (Activity each : screens) {
            if (each.isDestroyed()) continue;
            AppStart.stop(each);
            instrumentation.callActivityOnDestroy(each);
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void theUnitEndsHoldingTheBlockTheServerCalculated() {
        openClone();
        // Calculated before any tap from the block the unit holds now, since that block is
        // replaced once the clone is written.
        byte[] expected = ApiServer.calculate(unit.getCloneData());

        click(R.id.requestClone);
        // Web calls and the server's polling run on their own threads, so up to 20 s is allowed
        // for the load button to appear.
        waitFor(() -> visible(R.id.loadToDevice), 20);
        click(R.id.loadToDevice);
        waitFor(() -> dialogTexts().contains(screen.getString(R.string.event_clone_is_ok)), 20);

        // Byte-for-byte equality shows that the block written is the server's result, not the
        // block that was read.
        assertArrayEquals(expected, unit.getCloneData());
        assertTrue(dialogTexts().contains(screen.getString(R.string.event_clone_is_ok)));
        // After success the request button shows again, ready for another clone.
        assertTrue(visible(R.id.requestClone));
    }

    @Test
    public void aServerErrorIsShownAndTheScreenGoesBackToItsStart() {
        openClone();
        // Kept so the failed run can be shown to leave the unit's block untouched.
        byte[] held = unit.getCloneData();
        // Makes the clone call return this message as its failure, which the dialog must show
        // unchanged.
        ApiServer.get().fail("api/clone", 200, "The server cannot clone this unit");

        click(R.id.requestClone);
        waitFor(() -> dialogTexts().contains("The server cannot clone this unit"), 10);

        // The dialog holds both the app's own clone error text and the server's message.
        assertTrue(dialogTexts().contains(screen.getString(R.string.error_clone)));
        assertTrue(dialogTexts().contains("The server cannot clone this unit"));
        assertTrue(visible(R.id.requestClone));
        // The button is enabled again as well as visible, so a retry can be tapped.
        assertTrue(screen.findViewById(R.id.requestClone).isEnabled());
        assertArrayEquals(held, unit.getCloneData());
    }

    /**
     * Starts the app, chooses the unit, opens "System settings" from the drawer and taps its clone
     * row; with no account the sign-in opens first and goes back to the hub, where the clone row
     * opens the clone screen. Waits until the clone block has been read.
     */
    private void openClone() {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        screen = AppStart.follow(host, screen);
        moveTo(screen);
        MainActivity main = (MainActivity) screen;
        // The null check comes first because findViewById returns null until the layout holds the
        // view; only then is its visibility read.
        waitFor(() -> main.findViewById(R.id.carLayout) != null && main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE, 10);
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // The drawer item is chosen by calling the listener directly instead of opening the
        // drawer.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.drawerSysSetting));
        tapCloneRow();
        // With no account stored yet, the clone row leads to sign-in rather than to the clone
        // screen.
        assertTrue(screen instanceof LoginActivity);

        ((EditText) screen.findViewById(R.id.email)).setText("demo@example.com");
        ((EditText) screen.findViewById(R.id.password)).setText("demo123");
        screen.findViewById(R.id.loginButton).performClick();
        // The login screen is held in its own variable because screen is reassigned by follow,
        // while the wait must keep checking this instance.
        Activity login = screen;
        waitFor(login::isFinishing, 10);
        screen = AppStart.follow(host, login);
        // Finishing sign-in returns to the same main screen instance, not a new one.
        assertSame(main, screen);
        tapCloneRow();
        assertTrue(screen instanceof CloneSettingActivity);
        // The clone block has been read once the update layout is hidden and the request button is
        // shown.
        waitFor(() -> !visible(R.id.updateLayout) && visible(R.id.requestClone), 10);
        assertEquals("Demo Installer", ((TextView) screen.findViewById(R.id.userName)).getText().toString());
    }

    /**
     * On the system-settings hub of the main screen: waits for the unit, taps the clone row and
     * follows the screen it opens.
     */
    private void tapCloneRow() {
        Activity main = screen;
        // The hub lists four rows once the unit has answered; the clone row is the fourth, at
        // index 3.
        waitFor(() -> visible(R.id.content) && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 4, 10);
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(3).findViewById(R.id.contentView).performClick();
        // follow is retried inside the wait, since the start the row asks for may happen only
        // after posted work runs; the wait ends as soon as something other than main is in front.
        waitFor(() -> {
            screen = AppStart.follow(host, main);
            return screen != main;
        }, 10);
        moveTo(screen);
    }

    /**
     * The screen opened on top: the ones below it stop, as on a phone, so that only it takes the
     * unit's answers.
     */
    private void moveTo(Activity next) {
        for (Activity each : screens) {
            // Screens already finishing or destroyed are skipped, and next itself keeps running.
            if (each == next || each.isDestroyed() || each.isFinishing()) continue;
            AppStart.stop(each);
        }
        screens.add(next);
    }

    private void click(int id) {
        // Posted work runs first, so a button enabled by the last update can take the click.
        AppStart.settle(host, Duration.ZERO);
        screen.findViewById(id).performClick();
    }

    private boolean visible(int id) {
        View view = screen.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * The texts of the dialog shown last, or none.
     */
    private List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is read, and a dismissed one gives an empty list; the walk
        // from the decor view collects the title, message and button texts alike.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Runs the app until the condition holds, for at most the given seconds of real time (the web
     * calls, the server's polling and the unit's answers run on their own threads).
     */
    private void waitFor(BooleanSupplier condition, int seconds) {
        // Unlike UnitScreens.waitFor, this does not assert, so each caller checks the outcome
        // itself.
        AppStart.waitFor(host, condition, Duration.ofSeconds(seconds));
    }
}
