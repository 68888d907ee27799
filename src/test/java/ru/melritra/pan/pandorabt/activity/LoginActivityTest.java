/*
 * Drives the sign-in screen along the real app path. A fake unit is served by UnitHost; the test
 * goes through the search list and the main screen's drawer to the settings hub's fourth row,
 * which opens LoginActivity while no account is saved. Tests then fill the email and password
 * fields and check the ApiServer request count, the error view and the session manager's account.
 * Every activity opened is recorded in screens so tearDown can stop and destroy it. waitFor lets
 * the background web and unit threads finish before each assertion.
 */
package ru.melritra.pan.pandorabt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.MenuItem;
import android.view.View;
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

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.net.entity.Account;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.server.ApiServer;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * Sign-in, reached as a user reaches it: the clone row of the system-settings hub with no account
 * saved yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class LoginActivityTest {

    /**
     * There is one unit per test instance; openSignIn wraps it in a new host.
     */
    private final FakeUnit unit = new FakeUnit();
    private UnitHost host;
    /**
     * openSignIn fills this in opening order: the main screen first, then the sign-in screen.
     */
    private final List<Activity> screens = new ArrayList<>();
    /**
     * This is the screen the test is acting on; openSignIn and the follow calls replace it.
     */
    private Activity screen;

    @After
    public void tearDown() {
        // closes every screen opened (their timers and bus subscriptions) and the service, so none
        // reaches the next test
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity each : screens) {
            // A sign-in screen that finished may already be destroyed, and such screens are
            // skipped.
            if (each.isDestroyed()) continue;
            AppStart.stop(each);
            instrumentation.callActivityOnDestroy(each);
        }
        // host is null only when a test stopped before openSignIn created it.
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void anEmptyFieldShakesAndNothingIsSent() {
        openSignIn();
        // This count includes the requests made while starting the app, so the comparison below
        // covers only the taps.
        int requests = ApiServer.get().getRequestCount();

        ((EditText) screen.findViewById(R.id.password)).setText("demo123");
        screen.findViewById(R.id.loginButton).performClick();
        // The shake is an animation set on the empty field, which here is the email.
        assertNotNull(screen.findViewById(R.id.email).getAnimation());
        // This lets the main thread run before the second tap.
        AppStart.settle(host, Duration.ZERO);

        ((EditText) screen.findViewById(R.id.email)).setText("demo@example.com");
        ((EditText) screen.findViewById(R.id.password)).setText("");
        screen.findViewById(R.id.loginButton).performClick();
        assertNotNull(screen.findViewById(R.id.password).getAnimation());

        // A full second of app time would let any request that was sent reach the server before
        // the count is compared.
        AppStart.settle(host, Duration.ofSeconds(1));
        assertEquals(requests, ApiServer.get().getRequestCount());
        assertEquals(View.GONE, screen.findViewById(R.id.errorView).getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheLoginErrorAndSavesNoAccount() {
        openSignIn();

        signIn("demo@example.com", "wrong");
        TextView error = screen.findViewById(R.id.errorView);
        // The error appears only once the server call answers on another thread.
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(screen.getString(R.string.text_error_login), error.getText().toString());
        // The button is enabled again, so the user can try once more.
        assertTrue(screen.findViewById(R.id.loginButton).isEnabled());
        assertNull(Application.getInstance().getSessionManager().getAccount());
    }

    @Test
    public void goodCredentialsSaveTheAccountAndGoBackToTheMainScreen() {
        Activity main = openSignIn();
        Activity login = screen;

        signIn("demo@example.com", "demo123");
        // A successful sign-in finishes the screen; follow then returns the screen that is in
        // front after it.
        waitFor(login::isFinishing);
        screen = AppStart.follow(host, login);

        Account account = Application.getInstance().getSessionManager().getAccount();
        assertNotNull(account);
        assertEquals("Demo Installer", account.getUsername());
        assertNotNull(account.getToken());
        assertTrue(login.isDestroyed());
        // the main screen it came from, not a second one
        assertSame(main, screen);
    }

    /**
     * Both fields are filled before the click so the click reads them. This method does not wait
     * for the answer.
     */
    private void signIn(String login, String password) {
        ((EditText) screen.findViewById(R.id.email)).setText(login);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.loginButton).performClick();
    }

    /**
     * Starts the app, chooses the unit, opens "System settings" from the drawer and taps its clone
     * row; the unit needs a clone, so with no account the sign-in opens. Returns the main screen.
     */
    private Activity openSignIn() {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The only row on the search list is the fake unit.
        list.getChildAt(0).performClick();
        screen = AppStart.follow(host, screen);
        screens.add(screen);
        MainActivity main = (MainActivity) screen;
        // The car layout becomes visible once the unit's telemetry has reached the main screen.
        waitFor(() -> main.findViewById(R.id.carLayout) != null && main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);

        MenuItem item = ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().findItem(R.id.drawerSysSetting);
        // The drawer's handler is called directly instead of opening the drawer.
        main.onNavigationItemSelected(item);
        waitFor(() -> main.findViewById(R.id.content) != null && main.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        RecyclerView hub = main.findViewById(R.id.recyclerView);
        // The hub has four rows, and the clone row is the last one, at index 3.
        waitFor(() -> hub.getChildCount() == 4);
        hub.getChildAt(3).findViewById(R.id.contentView).performClick();
        // follow is retried inside the wait because the sign-in screen opens only after background
        // work started by the click.
        waitFor(() -> {
            screen = AppStart.follow(host, main);
            return screen instanceof LoginActivity;
        });
        assertTrue(screen instanceof LoginActivity);
        // The main screen is stopped, as it would be while the sign-in screen covers it.
        AppStart.stop(main);
        screens.add(screen);
        return main;
    }

    /**
     * Runs the app until the condition holds, for at most 10 s of real time (the web calls and the
     * unit's polls run on their own threads).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(10));
    }
}
