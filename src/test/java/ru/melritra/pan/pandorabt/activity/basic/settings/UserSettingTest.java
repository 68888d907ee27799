/*
 * Drives the user-settings screen end to end in Robolectric against a FakeUnit reached through the
 * UnitGatt shadow. Each test first calls openUserSettings, which launches the app through
 * AppStart, taps the first unit found and follows to MainActivity. It then opens the
 * system-settings hub from the drawer and follows on to UserSettingActivity. From there the tests
 * move between the listed pages with openPage and back, flip switches found by their title text,
 * and check either the table read back after a write or the bytes the unit received. The host,
 * main and screen fields are set during that walk and are read by tearDown.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings.UserSettingActivity;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.fragment.SignalSettingFragment;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * User settings from the main screen's drawer: "System settings", then "User settings", with the
 * stand-in unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class UserSettingTest {

    /**
     * JUnit makes a new test instance for every test method, so each test gets its own unit and
     * table changes never carry from one test to another.
     */
    private final FakeUnit unit = new FakeUnit();
    /**
     * Set by openUserSettings; it stays null if a test fails before that point, which tearDown
     * checks.
     */
    private UnitHost host;
    private Activity main;
    /**
     * The settings screen in front; the page helpers list, row and back all work on it.
     */
    private UserSettingActivity screen;

    @After
    public void tearDown() {
        // closes the screens (their timers) and the service, so none reaches the next test's unit
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The settings screen is closed before the main screen that started it; either may be null
        // when openUserSettings failed early, and those entries are skipped.
        for (Activity activity : new Activity[]{screen, main}) {
            if (activity == null) continue;
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        // The service is ended only when a host was built, that is once openUserSettings has
        // begun.
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void settingsChangedOnTwoPagesAreWrittenAndAFreshReadShowsThem() {
        openUserSettings();
        // Kept for an identity check later: a fresh read must leave a different SettingTable
        // object on the screen, whatever its contents.
        SettingTable read = screen.getSettingTable();

        openPage(0);
        SwitchCompat sirenOff = switchOf(R.string.disable_siren_label);
        // The siren switch must start off, so that the click turns it on and the check after the
        // re-read means something.
        assertFalse(sirenOff.isChecked());
        sirenOff.performClick();
        // back returns to the list of pages, so that list() again finds the page rows before
        // openPage(1).
        back();
        openPage(1);
        switchOf(R.string.low_fuel_level_stop_label).performClick();
        back();

        // The write is started from the toolbar menu and completes off the main thread, hence the
        // wait for a showing dialog with the table-load text.
        shadowOf(screen).clickMenuItem(R.id.actionWriteTable);
        waitFor(() -> dialogText(screen.getString(R.string.event_table_load)));
        assertTrue(dialogText(screen.getString(R.string.event_table_load)));
        // The dialog is closed before the wait for the re-read and the later taps on the list.
        ShadowDialog.getLatestDialog().dismiss();
        // after the write the screen reads the table again
        waitFor(() -> screen.getSettingTable() != null && screen.getSettingTable() != read);
        // assertNotSame and not assertEquals: the contents may well match, and the point is that a
        // new table object was read.
        assertNotSame(read, screen.getSettingTable());

        openPage(0);
        // These switches are now driven by the re-read table, so they prove that the written
        // values reached the unit.
        assertTrue(switchOf(R.string.disable_siren_label).isChecked());
        back();
        openPage(1);
        assertTrue(switchOf(R.string.low_fuel_level_stop_label).isChecked());
    }

    @Test
    public void theFuelCorrectionIsSentToTheUnitAtOnce() {
        openUserSettings();
        openPage(0);
        // The tap goes to the row's settingContainer, which opens the value dialog; the row itself
        // is found by its title.
        row(R.string.fuel_correct_label).findViewById(R.id.settingContainer).performClick();
        // Settling with a zero duration runs the work queued on the main looper, so the dialog
        // exists before getLatestDialog is called.
        AppStart.settle(host, Duration.ZERO);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the third step up, value 3, goes as direction 1 and step 2
        shadowOf(dialog.getListView()).performItemClick(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // getFuelCorrection stays null until the unit receives a correction, so a non-null value
        // shows the command went out without any table write.
        waitFor(() -> unit.getFuelCorrection() != null);

        assertArrayEquals(new byte[]{1, 2}, unit.getFuelCorrection());
    }

    /**
     * Starts the app, taps the unit, opens "System settings" in the drawer and "User settings"
     * there, and waits until the table is read and its pages are listed.
     */
    private void openUserSettings() {
        // A new host around this test's unit; launch, follow, settle and waitFor all take it.
        host = new UnitHost(unit);
        Activity search = AppStart.launch(host);
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        main = AppStart.follow(host, search);
        assertTrue(main instanceof MainActivity);
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.drawerSysSetting, 0);
        // The hub is a fragment that shows up asynchronously, so its row is polled until hubRow
        // returns one.
        waitFor(() -> hubRow() != null);
        hubRow().performClick();
        Activity opened = AppStart.follow(host, main);
        assertTrue(opened instanceof UserSettingActivity);
        screen = (UserSettingActivity) opened;
        // Six page rows mean the table has been read and its pages listed; fewer mean the read is
        // still running.
        waitFor(() -> list().getChildCount() == 6);
        assertEquals(6, list().getChildCount());
        assertNotNull(screen.getSettingTable());
    }

    /**
     * The "User settings" row of the system-settings hub, once it is shown.
     */
    private View hubRow() {
        // The hub fragment is looked up under its class name as the tag; until it and its view
        // exist this returns null, and waitFor keeps polling.
        Fragment hub = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(SignalSettingFragment.class.getName());
        if (hub == null || hub.getView() == null) return null;
        // getChildAt(0) is null until the list has laid out its first row.
        View row = ((RecyclerView) hub.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        return row == null ? null : row.findViewById(R.id.contentView);
    }

    private void back() {
        // onBackPressed takes away the page in front, and settle then runs the main-thread work
        // that follows.
        screen.onBackPressed();
        AppStart.settle(host, Duration.ZERO);
    }

    private void openPage(int index) {
        // The index counts laid-out children, so only rows already on screen can be opened.
        list().getChildAt(index).performClick();
        AppStart.settle(host, Duration.ZERO);
    }

    /**
     * The list of the page in front.
     */
    private RecyclerView list() {
        ViewGroup frame = screen.findViewById(R.id.frameLayout);
        // Pages are stacked in frameLayout; the last child is the one in front, and its
        // recyclerView is the one returned.
        return frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.recyclerView);
    }

    private View row(int titleId) {
        RecyclerView list = list();
        String title = screen.getString(titleId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares with the CharSequence the TextView holds, so styled text
            // matches as well.
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        // Fails the test and names the missing title, rather than handing null to the caller.
        throw new AssertionError("no row " + title);
    }

    private SwitchCompat switchOf(int titleId) {
        return row(titleId).findViewById(R.id.switchCompat);
    }

    private static boolean dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, so the text of a dismissed dialog never satisfies waitFor.
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // A depth-first walk over the window's views; the first TextView whose text equals the
        // given one ends the search.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Runs the app until the condition holds, for at most 15 s of real time (the screens poll the
     * unit from timer threads).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(15));
    }
}
