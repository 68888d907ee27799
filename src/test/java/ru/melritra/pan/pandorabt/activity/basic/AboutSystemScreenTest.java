/*
 * Opens the about-system screen from the drawer and checks four things. Its sectioned list fills
 * with six named sections read from the fake unit. The system and Bluetooth buttons open bottom
 * dialogs showing the unit's name and versions. The navigation card opens an information dialog. A
 * swipe refresh empties the list and reads the same sections again. Dialogs are found by fragment
 * tag, read, then dismissed before the next one opens.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.dialog.BluetoothManufactureBottomDialog;
import ru.melritra.pan.pandorabt.dialog.NavOrKeychainInformationDialog;
import ru.melritra.pan.pandorabt.dialog.SignalManufactureBottomDialog;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

/**
 * The tall screen qualifier lets the list lay out every section header at once, so the header
 * texts can be read from its child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class, qualifiers = "w360dp-h2400dp")
public class AboutSystemScreenTest {

    private final UnitScreens app = new UnitScreens();

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void bothCardsAndEverySectionAreFilledFromTheUnitAModuleShowsItsInformationAndSwipeReadsAgain() {
        app.start();
        AboutSystemActivity screen = (AboutSystemActivity) app.open(R.id.drawerAboutSystem);
        RecyclerView list = screen.findViewById(R.id.recycler_devices);
        SectionedRecyclerViewAdapter sections = (SectionedRecyclerViewAdapter) list.getAdapter();
        // The RHM section is taken as the sign that reading has finished, and the other sections
        // are checked after it.
        app.waitFor(() -> sections.getSection(screen.getString(R.string.text_rhm)) != null);

        for (int title : new int[]{R.string.text_beacons, R.string.text_relays, R.string.text_nav,
                R.string.text_keychains, R.string.text_door_module, R.string.text_rhm}) {
            assertNotNull(screen.getString(title), sections.getSection(screen.getString(title)));
            // Each header must be shown on screen as well as held in the adapter.
            assertTrue(screen.getString(title), UnitScreens.texts(list, R.id.text_section_header).contains(screen.getString(title)));
        }

        screen.findViewById(R.id.button_system).performClick();
        View system = dialog(screen, SignalManufactureBottomDialog.className);
        assertEquals(app.unit.getName(), text(system, R.id.text_signal_name));
        assertEquals("2.41.0", text(system, R.id.text_version));
        assertEquals(String.valueOf(0x04030201), text(system, R.id.text_serial_number));

        screen.findViewById(R.id.button_bluetooth).performClick();
        View bluetooth = dialog(screen, BluetoothManufactureBottomDialog.className);
        assertEquals("BT-LE " + app.unit.getName(), text(bluetooth, R.id.text_bluetooth_name));
        assertEquals("1.07", text(bluetooth, R.id.text_firmware_version));

        // the navigation module's card asks the unit for its information (0x07 → 0x87)
        View nav = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every visible row is searched; if more than one row had the card, the last one would
            // be used.
            if (list.getChildAt(i).findViewById(R.id.cardview_nav) != null) nav = list.getChildAt(i).findViewById(R.id.cardview_nav);
        }
        assertNotNull(nav);
        nav.performClick();
        View info = dialog(screen, NavOrKeychainInformationDialog.className);
        assertEquals("D0:D1:D2:D3:D4:D5", text(info, R.id.text_address));
        assertEquals("NAV-1", text(info, R.id.text_model).trim());

        // swipe to refresh: the list is emptied and read again, each section once
        List<String> headers = UnitScreens.texts(list, R.id.text_section_header);
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection and
        // called as a swipe would call it.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(screen.findViewById(R.id.refresh), "mListener");
        refresh.onRefresh();
        // The refresh empties the adapter at once, before the unit is read again.
        assertEquals(0, sections.getItemCount());
        app.waitFor(() -> sections.getSection(screen.getString(R.string.text_rhm)) != null);
        // The headers come back the same and in the same order, so no section was added twice.
        assertEquals(headers, UnitScreens.texts(list, R.id.text_section_header));
        assertEquals(6, headers.size());
    }

    /**
     * Waits for both the fragment and its Dialog, since the fragment can exist before its dialog
     * does. The dialog is dismissed before returning, so the next dialog can open, but the
     * returned view keeps its texts.
     */
    private View dialog(AboutSystemActivity screen, String tag) {
        app.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        View view = dialog.getDialog().getWindow().getDecorView();
        dialog.dismiss();
        return view;
    }

    private static String text(View root, int id) {
        // a fixed-size field keeps its zero padding
        return ((TextView) root.findViewById(id)).getText().toString().replace("\0", "");
    }
}
