/*
 * Shared helper for screen tests. It builds a UnitHost around its own FakeUnit, launches the app
 * through AppStart, taps the first device on the search list and follows to MainActivity, then
 * opens drawer items from there. Every activity it reaches is recorded, so close() can pause, stop
 * and destroy them newest first and then destroy the service. start() must run before open() or
 * waitFor(), since both use main and host, which stay null until then.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * Test helper: the app started with the stand-in unit, the unit chosen on the search, the main
 * screen connected, and the drawer's screens opened from there.
 */
public class UnitScreens {

    /**
     * Tests change this unit's state, such as program mode or log lines, and read back what the
     * app wrote to it.
     */
    public final FakeUnit unit = new FakeUnit();
    public UnitHost host;
    public MainActivity main;
    /**
     * Activities in the order they were reached; close() walks the list backwards.
     */
    private final List<Activity> opened = new ArrayList<>();

    /**
     * Starts the app, taps the unit on the search and waits until the main screen shows its
     * telemetry.
     */
    public MainActivity start() {
        host = new UnitHost(unit);
        Activity search = AppStart.launch(host);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Row 0 is tapped without waiting, so the search list must already hold the unit when
        // launch returns.
        list.getChildAt(0).performClick();
        main = (MainActivity) AppStart.follow(host, search);
        opened.add(main);
        // start() returns only after this, so a test can open drawer items right away.
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Chooses the drawer item and returns the screen in front afterwards (the main screen for a
     * drawer screen, or the activity the item started).
     */
    public Activity open(int drawerItem) {
        NavigationView navigation = main.findViewById(R.id.navigationView);
        main.onNavigationItemSelected(navigation.getMenu().findItem(drawerItem));
        // follow gives back main itself when the item changed the main screen's content instead of
        // starting an activity, and main is then not recorded twice.
        Activity screen = AppStart.follow(host, main);
        if (screen != main) opened.add(screen);
        return screen;
    }

    /**
     * Closes the screens (their poll timers) and the service, so none reaches the next test's unit.
     */
    public void close() {
        // runs what the last tap posted (the debounced clicks are enabled again from there, for
        // every later test)
        if (host != null) AppStart.settle(host, Duration.ZERO);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Newest first, so a screen is torn down before the one beneath it; screens already
        // destroyed, such as one that finished itself, are skipped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity screen = opened.get(i);
            if (screen.isDestroyed()) continue;
            instrumentation.callActivityOnPause(screen);
            instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
        }
        // The service is taken from the host and destroyed only after no screen is left to use it.
        if (host != null) host.createServices().onDestroy();
    }

    /**
     * Runs the app until the condition holds, for at most 15 s of real time (the screens poll the
     * unit from timer threads), and asserts it.
     */
    public void waitFor(BooleanSupplier condition) {
        // Runs the work already posted before polling, so a condition made true by the last tap is
        // seen at once.
        AppStart.settle(host, Duration.ZERO);
        AppStart.waitFor(host, condition, Duration.ofSeconds(15));
        // The condition is asserted after the wait, so if it still fails after 15 s the test fails
        // at this call.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Whether a toast with this text (or a custom toast whose text holds it) has been shown.
     */
    public static boolean toasted(String text) {
        // A plain text toast is matched by showedToast; otherwise each shown toast whose view is a
        // TextView is checked for containing the text, so a longer message still matches.
        if (ShadowToast.showedToast(text)) return true;
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && ((TextView) toast.getView()).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The texts of the views with this id under the given view, in layout order.
     */
    public static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        // Depth-first with the parent before its children, which gives layout order; a view with
        // the id that is not a TextView is passed over, but its children are still searched.
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
        }
    }
}
