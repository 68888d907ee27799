/*
 * Exercises the history list on the control screen against FakeUnit. openHistory launches the app,
 * picks the unit, waits for telemetry and opens History from the drawer. The tests then count
 * records by day section, page further, switch the toolbar spinner to the phone's stored records
 * and open a record on the map. Expected day headers are rebuilt from start and
 * FakeUnit.HISTORY_STEP, taking record i to lie i steps before start. main keeps the control
 * screen, while screen holds whatever is opened over it.
 */
package ru.melritra.pan.pandorabt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.basic.MapActivity;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class HistoryFragmentTest {

    private final FakeUnit unit = new FakeUnit();
    // the unit's clock when it made its records
    private final long start = System.currentTimeMillis() / 1000;
    private UnitHost host;
    /**
     * Stays the control screen for the whole test, also while MapActivity is on top.
     */
    private Activity main;
    private Activity screen;

    @After
    public void tearDown() {
        // closes the screens (their poll timers) and the service, so none reaches the next test's
        // unit
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Both screens are closed, skipping ones never opened or already destroyed.
        for (Activity activity : new Activity[]{screen, main}) {
            if (activity != null && !activity.isDestroyed()) {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void historyListsTheUnitsRecordsByDayAndLoadsTheNextPage() {
        RecyclerView list = openHistory();
        SectionedRecyclerViewAdapter adapter = (SectionedRecyclerViewAdapter) list.getAdapter();
        // connected to the unit, the toolbar's spinner reads the unit's records
        assertEquals(0, findSpinner().getSelectedItemPosition());

        // the first pages: the unit's newest records, two hours apart, under one header a day
        int first = records(adapter);
        // At least 20 records but fewer than HISTORY_SIZE, so there is always an older page left
        // to load.
        assertTrue(first >= 20 && first < FakeUnit.HISTORY_SIZE);
        assertTrue(days(first).size() > 1);
        // One header per day plus the records; e.g. 24 records over 3 days make 27 items.
        assertEquals(first + days(first).size(), adapter.getItemCount());

        // scrolling to the end asks for the next page of older records
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitForAll(adapter, () -> records(adapter) > first);
        int more = records(adapter);
        assertTrue(more > first);
        assertEquals(more + days(more).size(), adapter.getItemCount());
    }

    @Test
    public void theRecordsReadAreStoredAndTheSpinnerListsThemFromThePhone() {
        RecyclerView list = openHistory();
        SectionedRecyclerViewAdapter adapter = (SectionedRecyclerViewAdapter) list.getAdapter();
        int read = records(adapter);

        // Position 1 switches the list from the unit's records to those stored on the phone.
        findSpinner().setSelection(1);
        waitForAll(adapter, () -> records(adapter) > 0);

        // the phone's records, by day: those read from the unit and the live ones of today
        Set<String> days = days(read);
        // Today is added for the live records; the set ignores it if the unit's records already
        // reach today.
        days.add(DateUtil.format(System.currentTimeMillis(), "dd MMMM yyyy"));
        int items = 0;
        for (String day : days) {
            // Each section present adds its header and its items; the sum must equal the total, so
            // no section may fall outside these days.
            if (adapter.getSection(day) != null) items += 1 + adapter.getSection(day).getContentItemsTotal();
        }
        assertEquals(adapter.getItemCount(), items);
        assertTrue(records(adapter) >= 20);
    }

    @Test
    public void aRecordOpensTheMapAtItsCoordinates() {
        RecyclerView list = openHistory();
        // the first row below the first day's header is the newest record, 55.810244 37.677423
        View row = list.getChildAt(1);
        assertEquals(DateUtil.format((start - FakeUnit.HISTORY_STEP) * 1000L, "HH:mm"), ((TextView) row.findViewById(R.id.time)).getText().toString());

        row.findViewById(R.id.cardview_history).performClick();
        // Followed from main, since screen was cleared in openHistory.
        screen = AppStart.follow(host, main);
        assertTrue(screen instanceof MapActivity);

        MapView map = screen.findViewById(R.id.map);
        IGeoPoint center = map.getMapCenter();
        assertEquals(55.810244, center.getLatitude(), 1e-5);
        assertEquals(37.677423, center.getLongitude(), 1e-5);
        Marker marker = null;
        // The last Marker among the overlays is kept.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) marker = (Marker) overlay;
        }
        assertNotNull(marker);
        assertEquals(55.810244, marker.getPosition().getLatitude(), 1e-6);
        assertEquals(37.677423, marker.getPosition().getLongitude(), 1e-6);
        assertEquals(DateUtil.format((start - FakeUnit.HISTORY_STEP) * 1000L, "dd MMMM HH:mm"), text(R.id.date));

        // the address lookup has no network to reach, so the screen shows the code's error text
        String error = screen.getString(R.string.text_error_find_location);
        waitFor(() -> error.equals(text(R.id.position)));
        assertEquals(error, text(R.id.position));
    }

    /**
     * Starts the app, taps the unit on the search list, waits for the control screen's telemetry
     * and opens "History" from the drawer; returns the list once the first page has come.
     */
    private RecyclerView openHistory() {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        main = AppStart.follow(host, screen);
        // Cleared so that screen from here on only holds a screen opened over main, such as the
        // map.
        screen = null;
        assertTrue(main instanceof MainActivity);
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);

        NavigationView drawer = main.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.drawerHistory, 0);
        AppStart.settle(host, Duration.ZERO);
        RecyclerView list = main.findViewById(R.id.recycler_history);
        // More than 20 items means the first page has started arriving; waitForAll then waits for
        // the rest.
        waitForAll((SectionedRecyclerViewAdapter) list.getAdapter(), () -> list.getAdapter().getItemCount() > 20);
        return list;
    }

    private Spinner findSpinner() {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // Returns the toolbar's first Spinner child, or null when there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof Spinner) return (Spinner) toolbar.getChildAt(i);
        }
        return null;
    }

    /**
     * The records listed under the days of the unit's records.
     */
    private int records(SectionedRecyclerViewAdapter adapter) {
        // Header rows are not counted, and days with no section add nothing.
        int records = 0;
        for (String day : days(FakeUnit.HISTORY_SIZE)) {
            if (adapter.getSection(day) != null) records += adapter.getSection(day).getContentItemsTotal();
        }
        return records;
    }

    /**
     * Waits for the condition, then until the list has stopped growing (the app asks for one
     * record after another).
     */
    private void waitForAll(SectionedRecyclerViewAdapter adapter, BooleanSupplier condition) {
        waitFor(condition);
        int count;
        // Each pass samples the count and settles the host for 2 s; the loop ends after the first
        // 2-second window with no growth, so it always takes at least 2 s.
        do {
            count = adapter.getItemCount();
            AppStart.settle(host, Duration.ofSeconds(2));
        } while (count != adapter.getItemCount());
    }

    /**
     * The days of the unit's newest records, as the list heads its sections.
     */
    private Set<String> days(int records) {
        Set<String> days = new LinkedHashSet<>();
        // Counting starts at 1 because the newest record lies one step before start; the linked
        // set keeps days newest first and merges records of the same day.
        for (int i = 1; i <= records; i++) {
            days.add(DateUtil.format((start - (long) FakeUnit.HISTORY_STEP * i) * 1000L, "dd MMMM yyyy"));
        }
        return days;
    }

    /**
     * Runs the app until the condition holds, for at most 10 s of real time (the screens poll the
     * unit from timer threads, the address lookup runs on a worker).
     */
    private void waitFor(BooleanSupplier condition) {
        // Polls through the host for at most 10 s.
        AppStart.waitFor(host, condition, Duration.ofSeconds(10));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
