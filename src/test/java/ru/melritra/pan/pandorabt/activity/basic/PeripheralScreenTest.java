package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class PeripheralScreenTest {

    private final UnitScreens app = new UnitScreens();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void outsideProgramModeTheScreenSaysSoAndCloses() {
        app.start();
        Activity screen = app.open(R.id.drawerPeripheral);
        assertTrue(screen instanceof PeripheralActivity);

        app.waitFor(screen::isFinishing);
        assertTrue(UnitScreens.toasted(screen.getString(R.string.error_not_programm_mode)));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void inProgramModeTheDevicesAreListedByTypeAndOneIsDeletedAndBoundAgain() {
        app.unit.setProgramMode(true);
        app.start();
        Activity screen = app.open(R.id.drawerPeripheral);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        app.waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList(screen.getString(R.string.text_peripheral_type_immob) + " 1",
                        screen.getString(R.string.text_peripheral_type_nav_03) + " 1",
                        screen.getString(R.string.text_peripheral_type_key) + " 1"),
                UnitScreens.texts(list, R.id.title));
        assertEquals(screen.getString(R.string.text_peripheral_state_connect), UnitScreens.texts(list, R.id.state).get(0));

        // the immobiliser (code 1), bound and connected: update and delete are offered
        list.getChildAt(0).performClick();
        app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView commands = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, commands.getCount());
        assertEquals(screen.getString(R.string.text_peripheral_cmd_delete), commands.getItemAtPosition(1));
        commands.performItemClick(commands.getChildAt(1), 1, 1);
        app.waitFor(() -> (app.unit.getPeripheral(1) & 3) == 0);

        // read again: the immobiliser is no longer bound
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe);
        swipe.setRefreshing(true);
        ((PeripheralActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwipeRefreshLayout.OnRefreshListener)
                .forEach(f -> ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh());
        app.waitFor(() -> list.getChildCount() == 3
                && ((TextView) list.getChildAt(0).findViewById(R.id.state)).getText().toString()
                .equals(screen.getString(R.string.text_peripheral_state_not_bound)));

        // not bound: only binding is offered, and it binds the immobiliser again
        Dialog shown = ShadowDialog.getLatestDialog();
        list.getChildAt(0).performClick();
        app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != shown);
        ListView bind = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, bind.getCount());
        assertEquals(screen.getString(R.string.text_peripheral_cmd_bound), bind.getItemAtPosition(0));
        bind.performItemClick(bind.getChildAt(0), 0, 0);
        app.waitFor(() -> (app.unit.getPeripheral(1) & 3) == 3);
    }

    @Test
    public void anUpdateOfABoundDeviceEndsTheLinkOnceTheUnitHasTakenIt() {
        app.unit.setProgramMode(true);
        app.start();
        PeripheralActivity screen = (PeripheralActivity) app.open(R.id.drawerPeripheral);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        app.waitFor(() -> list.getChildCount() == 3);
        assertEquals(2, screen.getLevel());

        list.getChildAt(0).performClick();
        app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView commands = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(screen.getString(R.string.text_peripheral_cmd_update), commands.getItemAtPosition(0));
        commands.performItemClick(commands.getChildAt(0), 0, 0);
        app.waitFor(() -> screen.getLevel() == 0);
    }
}
