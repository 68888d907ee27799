/*
 * Opens the Dtc screen over a FakeUnit through UnitScreens and checks what it lists. With the
 * ignition on, it must list two codes, the VIN and a read time of today, and clearing must empty
 * both the unit's list and the screen's. With the ignition off, it must show a toast and no codes,
 * and the unit must keep its codes.
 */
package ru.melritra.pan.pandorabt.fragment.dtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.basic.UnitScreens;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class DtcScreenTest {

    /**
     * A new UnitScreens for each test instance; its unit field is the FakeUnit the tests set up
     * and inspect.
     */
    private final UnitScreens app = new UnitScreens();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void theCodesAreReadWithTheVinAndReadTimeAndClearingEmptiesThem() {
        MainActivity main = app.start();
        app.open(R.id.drawerDtc);
        View screen = main.getSupportFragmentManager().findFragmentByTag(DtcFragment.class.getName()).getView();
        // Codes arrive asynchronously, so the test waits until both descr rows are shown before
        // reading anything.
        app.waitFor(() -> UnitScreens.texts(screen, R.id.descr).size() == 2);

        assertEquals(main.getString(R.string.dtc_fragment_title), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("P0301", "P0420"), UnitScreens.texts(screen, R.id.descr));
        // The VIN row is the title string, a space and FakeUnit.VIN.
        assertEquals(Collections.singletonList(main.getString(R.string.dtc_main_view_vin_title) + " " + FakeUnit.VIN),
                UnitScreens.texts(screen, R.id.vin));
        // the unit's read time, today
        List<String> time = UnitScreens.texts(screen, R.id.time);
        // Only day and month are compared, using the "dd MMMM" pattern, so the time part of the
        // shown text does not matter.
        assertTrue(time.get(0), time.get(0).contains(DateUtil.formatDate(System.currentTimeMillis(), "dd MMMM")));

        View clear = screen.findViewById(R.id.clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        // The wait is for error_dtc_not_error, which shows once the cleared list is read back; the
        // success toast is then checked as already shown.
        app.waitFor(() -> UnitScreens.toasted(main.getString(R.string.error_dtc_not_error)));

        assertTrue(app.unit.getDtc().isEmpty());
        assertTrue(UnitScreens.toasted(main.getString(R.string.dtc_clear_success)));
        assertTrue(UnitScreens.texts(screen, R.id.descr).isEmpty());
        // Clearing removes only the codes; the single VIN row stays.
        assertEquals(1, UnitScreens.texts(screen, R.id.vin).size());
        // The clear button is hidden once the list is empty.
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void withTheIgnitionOffTheScreenSaysSoAndKeepsTheCodes() {
        // Ignition is switched off before start, so the very first read finds it off.
        app.unit.setIgnition(false);
        MainActivity main = app.start();
        app.open(R.id.drawerDtc);
        View screen = main.getSupportFragmentManager().findFragmentByTag(DtcFragment.class.getName()).getView();

        app.waitFor(() -> UnitScreens.toasted(main.getString(R.string.error_dtc_ignition)));
        assertTrue(UnitScreens.texts(screen, R.id.descr).isEmpty());
        // The codes are still on the unit; with the ignition off the screen only declines to read
        // them.
        assertFalse(app.unit.getDtc().isEmpty());
    }
}
