/*
 * Walks the app from launch to the radar screen of tags and relays, against a FakeUnit served by
 * UnitHost. It checks each mark's dialog and the blink frame the fake unit records. It also checks
 * that a renamed tag keeps its name after the screen is reopened, and gets its default back when
 * the name is blanked. The helpers chain: openRadar launches and navigates, marks collects the
 * clickable visible children, open clicks one and returns the newest dialog, texts reads and
 * dismisses it, and choose clicks a command row. After each UI action, AppStart.settle runs
 * pending work so the next read sees its effect.
 */
package ru.melritra.pan.pandorabt.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class TokenAndRelayFragmentTest {

    /**
     * A fresh FakeUnit per test instance; it keeps what the app sent, such as the blink frame read
     * back through getBlink.
     */
    private final FakeUnit unit = new FakeUnit();
    /**
     * host and main are set by openRadar, so tearDown checks both for null in case a test fails
     * before they are assigned.
     */
    private UnitHost host;
    private Activity main;

    @After
    public void tearDown() {
        // closes the screen (its poll timers) and the service, so neither reaches the next test's
        // unit
        if (main != null) {
            // Runs the activity down in Android's own order (pause, stop, then destroy), so its
            // teardown code runs as it would on a device.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnStop(main);
            instrumentation.callActivityOnDestroy(main);
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void theRadarShowsTheUnitsTagsAndRelaysAndARenamedTagKeepsItsNameUntilItIsCleared() {
        List<View> marks = openRadar();
        // The toolbar title confirms that the drawer item reached the tags and relays screen, not
        // just some screen.
        assertEquals(main.getString(R.string.drawer_item_imm), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());

        // two tags and one relay on the radar; each opens its dialog with its state, signal and
        // battery
        assertEquals(3, marks.size());
        // Marks come tags first, so indexes 0 and 1 are tags 1 and 2 and index 2 is the relay.
        // Signal is shown as a number with "db", and voltage with two decimals.
        assertArrayEquals(new String[]{tag(1), main.getString(R.string.beacon_state_2), "90 db", "2.95 V"}, texts(open(marks.get(0))));
        assertArrayEquals(new String[]{tag(2), main.getString(R.string.beacon_state_3), "75 db", "2.80 V"}, texts(open(marks.get(1))));
        assertArrayEquals(new String[]{main.getString(R.string.text_relay) + " 1", main.getString(R.string.relay_state_1), "80 db", "12.60 V"}, texts(open(marks.get(2))));

        // blink sends the tag's command with its address
        choose(open(marks.get(0)), 0);
        // The first six bytes, A0 to A5, are the tag's address; the four after it are pinned
        // exactly as the app must send them.
        assertArrayEquals(new byte[]{(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5, 8, (byte) 0xC8, 0, 0},
                unit.getBlink());

        // renamed, the tag keeps its name, also on the screen opened again
        choose(open(marks.get(0)), 1);
        // choose(…, 1) opened the rename dialog, so it is the latest dialog, and its field starts
        // out holding the tag's current default name.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.value);
        assertEquals(tag(1), name.getText().toString());
        name.setText("Garage key");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settles with zero delay so the new name is applied before the mark's dialog is opened
        // and read.
        AppStart.settle(host, Duration.ZERO);
        assertEquals("Garage key", texts(open(marks.get(0)))[0]);
        ShadowDialog.getLatestDialog().dismiss();

        // Leaves for the control screen and comes back, then takes the marks afresh from the
        // reopened radar, so the name must survive the screen being rebuilt.
        marks = openRadar(R.id.drawerControl, R.id.drawerImm);
        assertEquals("Garage key", texts(open(marks.get(0)))[0]);
        assertEquals(tag(2), texts(open(marks.get(1)))[0]);
        // an empty name gives the tag back its default name
        choose(open(marks.get(0)), 1);
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.value)).setText(" ");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.settle(host, Duration.ZERO);
        assertEquals(tag(1), texts(open(marks.get(0)))[0]);
    }

    /**
     * Starts the app, taps the unit on the search list, waits for the control screen and opens
     * "Tags and relays" from the drawer; returns the tapped marks of the tags and relays shown.
     */
    private List<View> openRadar() {
        // openRadar() must run first in every test, because it assigns host and main, which the
        // other helpers and tearDown use.
        host = new UnitHost(unit);
        Activity search = AppStart.launch(host);
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        main = AppStart.follow(host, search);
        assertTrue(main instanceof MainActivity);
        // A visible carLayout is taken to mean the control screen is up before the drawer is used.
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
        return openRadar(R.id.drawerImm);
    }

    /**
     * Performs each drawer item in order, settling after each so its screen change finishes. It
     * then waits until the radar is shown and holds at least one mark, since marks appear only
     * after the unit's polled replies.
     */
    private List<View> openRadar(int... drawerItems) {
        NavigationView drawer = main.findViewById(R.id.navigationView);
        for (int item : drawerItems) {
            drawer.getMenu().performIdentifierAction(item, 0);
            AppStart.settle(host, Duration.ZERO);
        }
        ViewGroup radar = main.findViewById(R.id.layout_immobilizer);
        waitFor(() -> radar.isShown() && marks(radar).size() > 0);
        return marks(radar);
    }

    /**
     * The shown views that open a dialog: one a tag or relay, tags first.
     */
    private static List<View> marks(ViewGroup radar) {
        List<View> marks = new ArrayList<>();
        for (int i = 0; i < radar.getChildCount(); i++) {
            View child = radar.getChildAt(i);
            // Only clickable, visible children count as marks, so non-clickable children and
            // hidden slots are skipped; the order is the layout's child order.
            if (child.hasOnClickListeners() && child.getVisibility() == View.VISIBLE) marks.add(child);
        }
        return marks;
    }

    private AlertDialog open(View mark) {
        mark.performClick();
        AppStart.settle(host, Duration.ZERO);
        // getLatestDialog is the dialog the click opened only because settle has let it appear
        // first.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(Dialog dialog, int command) {
        ListView commands = dialog.findViewById(R.id.listview_commands);
        // Clicks the row with a null view, using the row index as both position and id; this test
        // uses row 0 as blink and row 1 as rename.
        commands.performItemClick(null, command, command);
        AppStart.settle(host, Duration.ZERO);
    }

    /**
     * The dialog's title, state, signal and battery texts; the dialog is closed.
     */
    private String[] texts(AlertDialog dialog) {
        String[] texts = {
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.device_state)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.text_rssi)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.text_battery)).getText().toString()};
        // Dismissed and settled so the next open() finds its own dialog as the latest, not this
        // one.
        dialog.dismiss();
        AppStart.settle(host, Duration.ZERO);
        return texts;
    }

    private String tag(int number) {
        // The default tag name is the beacon string, a space and the number, so tag(1) ends in "
        // 1".
        return main.getString(R.string.text_beacon) + " " + number;
    }

    /**
     * Runs the app until the condition holds, for at most 10 s of real time (the screen polls the
     * unit from a timer thread).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(10));
    }
}
