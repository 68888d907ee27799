package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class MapActivityTest {

    private final FakeUnit unit = new FakeUnit();
    private UnitHost host;
    private Activity main;
    private Activity map;

    @After
    public void tearDown() {
        // closes the screens (their poll timers) and the service, so none reaches the next test's
        // unit
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : new Activity[]{map, main}) {
            if (activity != null && !activity.isDestroyed()) {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            }
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void theControlScreensMapIconShowsTheUnitAndFollowsIt() {
        host = new UnitHost(unit);
        Activity search = AppStart.launch(host);
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        main = AppStart.follow(host, search);
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.modeIcon).performClick();
        map = AppStart.follow(host, main);
        assertTrue(map instanceof MapActivity);
        // the live map shows the map alone
        assertEquals(View.GONE, map.findViewById(R.id.skinContainer).getVisibility());
        MapView mapView = map.findViewById(R.id.map);
        assertAt(55.751244, 37.618423, mapView);

        // the map asks the unit for its telemetry every 3 s; the marker moves to where it went
        unit.setPosition(55761244, 37628423);
        waitFor(() -> Math.abs(marker(mapView).getPosition().getLatitude() - 55.761244) < 1e-3);
        AppStart.settle(host, Duration.ofSeconds(2));
        assertAt(55.761244, 37.628423, mapView);

        // built anew (a configuration change), the map stays open and still shows the map alone
        map = AppStart.recreate(host, map);
        assertFalse(map.isFinishing());
        assertEquals(View.GONE, map.findViewById(R.id.skinContainer).getVisibility());
        MapView rebuilt = map.findViewById(R.id.map);
        waitFor(() -> Math.abs(marker(rebuilt).getPosition().getLatitude() - 55.761244) < 1e-3);
        assertEquals(55.761244, marker(rebuilt).getPosition().getLatitude(), 1e-3);
    }

    private static void assertAt(double latitude, double longitude, MapView mapView) {
        GeoPoint position = marker(mapView).getPosition();
        assertEquals(latitude, position.getLatitude(), 1e-3);
        assertEquals(longitude, position.getLongitude(), 1e-3);
        assertEquals(latitude, mapView.getMapCenter().getLatitude(), 1e-5);
        assertEquals(longitude, mapView.getMapCenter().getLongitude(), 1e-5);
    }

    private static Marker marker(MapView mapView) {
        Marker marker = null;
        for (Overlay overlay : mapView.getOverlays()) {
            if (overlay instanceof Marker) marker = (Marker) overlay;
        }
        assertNotNull(marker);
        return marker;
    }

    /**
     * Runs the app until the condition holds, for at most 10 s of real time (the screens poll the
     * unit from timer threads).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(10));
    }
}
