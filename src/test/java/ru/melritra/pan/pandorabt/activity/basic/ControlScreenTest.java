package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.fragment.skins.DeviceSkin;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class ControlScreenTest {

    private final FakeUnit unit = new FakeUnit();
    private UnitHost host;
    private Activity screen;

    @After
    public void tearDown() {
        // closes the screen (its poll timer) and the service, so neither reaches the next test's
        // unit
        if (screen != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(screen);
            instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void searchListsTheUnitAndChoosingItShowsItsTelemetry() {
        openControlScreen();

        assertEquals(screen.getString(R.string.text_bl_state_connected), text(R.id.connectionStateTextView));
        assertEquals("12,6V", text(R.id.accumValue));
        assertEquals("20°C", text(R.id.engineTempValue));
        assertFalse(text(R.id.date).isEmpty());
    }

    @Test
    public void holdingTheArmButtonArmsTheUnitAndTheScreenShowsIt() {
        openControlScreen();
        View lock = screen.findViewById(R.id.webasto);
        assertEquals(View.INVISIBLE, lock.getVisibility());

        View button = screen.findViewById(R.id.topRightButton);
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        touch(button, MotionEvent.ACTION_UP);
        // the sedan skin shows the unit's lock flag, which arming sets, in this indicator
        waitFor(() -> lock.getVisibility() == View.VISIBLE);

        assertTrue(unit.isArmed());
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(screen.getString(R.string.event_1_title), text(R.id.status));
    }

    @Test
    public void theSimSelectorShowsTheUnitsSimAndTheChosenOneReachesTheUnit() {
        openControlScreen();
        String sim = screen.getString(R.string.text_sim_label);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.selectSim).getVisibility());
        assertEquals(sim + " 1", text(R.id.currentSimText));

        screen.findViewById(R.id.selectSim).performClick();
        AppStart.settle(host, Duration.ZERO);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sim 2", choice.getListView().getAdapter().getItem(1));
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.currentSimText).equals(sim + " 2"));

        assertEquals(sim + " 2", text(R.id.currentSimText));
    }

    @Test
    public void aUnitThatDropsTheLinkLeavesTheScreenWaiting() {
        openControlScreen();

        host.setInRange(false);
        waitFor(() -> screen.findViewById(R.id.updateLayout).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, screen.findViewById(R.id.carLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updateLayout).getVisibility());
        // the app reconnects at once; the unit out of range never answers
        assertEquals(screen.getString(R.string.text_bl_state_connecting), text(R.id.connectionStateTextView));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScreenShowsAnOpenDoorUnlikeAClosedOneTheVoltageAndTheButtonWords() {
        // the zone bit that the sedan skin shows on its front left door
        unit.setDoors(0b100);
        openControlScreen();
        View window = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));

        int open = centreColour(shot, R.id.doorFrontLeft);
        assertNotEquals(open, centreColour(shot, R.id.doorFrontRight));
        assertNotEquals(open, centreColour(shot, R.id.doorBackLeft));
        View voltage = screen.findViewById(R.id.accumValue);
        Rect shown = new Rect();
        assertTrue(voltage.getGlobalVisibleRect(shown));
        assertTrue(shown.width() > 0 && shown.height() > 0);
        assertEquals(voltage.getHeight(), shown.height());
        assertTrue(new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown));
        // the arm button carries its command's word
        assertEquals(screen.getString(R.string.text_command_1_button_title),
                screen.findViewById(R.id.topRightButton).getContentDescription());
    }

    @Test
    public void theAvtSkinShowsABrakeAlarmOnItsBrakeIconAndNotOnTheIgnition() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("skin", String.valueOf(DeviceSkin.AVT.getCode())).commit();
        unit.setAlarm(2);
        openControlScreen();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.brake).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ignition).getVisibility());
    }

    /** The colour the screen shows in the middle of the view. */
    private int centreColour(Bitmap shot, int id) {
        View view = screen.findViewById(id);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        return shot.getPixel(shown.centerX(), shown.centerY());
    }

    /**
     * Starts the app, taps the unit on the search list and waits for its telemetry on the control
     * screen.
     */
    private void openControlScreen() {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        assertTrue(screen instanceof SearchActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString().startsWith(unit.getName()));
        assertEquals(UnitHost.ADDRESS, ((TextView) row.findViewById(R.id.value)).getText().toString());

        row.performClick();
        screen = AppStart.follow(host, screen);
        assertTrue(screen instanceof MainActivity);
        waitFor(() -> screen.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.updateLayout).getVisibility());
    }

    /**
     * Runs the app until the condition holds, for at most 10 s of real time (the screen polls the
     * unit from a timer thread).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(10));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
