/*
 * Checks the signal log screen against a FakeUnit. The line the unit already holds shows when the
 * screen opens, a line added on the unit later appears below it, and the clear button empties the
 * list. Each check waits because the screen's reads arrive through its timers.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class SignalLogScreenTest {

    private final UnitScreens app = new UnitScreens();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void theUnitsLogLinesAppearAsTheyComeAndClearEmptiesTheList() {
        app.start();
        Activity screen = app.open(R.id.drawerSignalLog);
        assertTrue(screen instanceof SignalLogActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The line is on the unit before the screen opens, but the screen reads it only after it
        // starts, so the count is waited for.
        app.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Power on"), UnitScreens.texts(list, R.id.data));

        app.unit.addLog("Door opened");
        // The new line is appended after the existing one, not placed in front of it.
        app.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Power on", "Door opened"), UnitScreens.texts(list, R.id.data));

        screen.findViewById(R.id.butt_clear).performClick();
        // Waits on the laid-out child count, then checks the adapter as well, so both the views
        // and the data are empty.
        app.waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
