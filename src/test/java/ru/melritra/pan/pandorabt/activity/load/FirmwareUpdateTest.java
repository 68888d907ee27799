/*
 * Drives the firmware update screens end to end under Robolectric against a simulated unit. Each
 * test starts the app through a UnitHost that wraps a FakeUnit, then walks from the unit list
 * (through the control screen and "About the system", or straight in) to an update screen. There
 * it feeds the screen files or internet offers and waits for the state text it shows. The fields
 * are shared state: unit must be set before the host is built, screen always holds the activity in
 * front, and tearDown winds both down. Firmware files are built by hand in the cache dir, so a
 * single flipped CRC bit makes a bad file.
 */
package ru.melritra.pan.pandorabt.activity.load;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.CustomFilePickerActivity;
import ru.melritra.pan.pandorabt.activity.basic.AboutSystemActivity;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.dialog.BluetoothManufactureBottomDialog;
import ru.melritra.pan.pandorabt.dialog.SignalManufactureBottomDialog;
import ru.melritra.pan.pandorabt.dialog.StartInternetUpdateDialog;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * Every test gets the UnitGatt shadow and a fixed 360x640 dp xhdpi screen; native graphics mode
 * makes the views draw real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirmwareUpdateTest {

    /**
     * Tests may replace this before the app starts, as the X31XX case does; the replacement only
     * takes effect because UnitHost is built from it afterwards.
     */
    private FakeUnit unit = new FakeUnit();
    /**
     * Stays null until a test starts the app, which is why tearDown checks it.
     */
    private UnitHost host;
    /**
     * Reassigned after every AppStart.follow, so text() and pickFile always read the activity now
     * in front.
     */
    private Activity screen;

    @After
    public void tearDown() {
        // Pause, stop and destroy are called by hand in lifecycle order so the screen's own
        // teardown runs before the next test builds a new unit.
        if (screen != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(screen);
            instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
        }
        // The host's services are destroyed too, so their work does not carry into the next test.
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void aBaseUnitFileWithABadCrcIsRefusedAndAGoodOneGoesToTheEnd() throws IOException {
        // The same 15050-byte file is given twice: first with the lowest CRC bit flipped, which
        // must show the format error and leave Start disabled, then intact, which must name the
        // file and run to the done state.
        openUpdateSignal();

        pickFile(signalFirmware(15050, true));
        assertEquals(screen.getString(R.string.error_file_format), text(R.id.text_update_file));
        assertFalse(screen.findViewById(R.id.button_update_start).isEnabled());

        // Both calls write the same cache file name, so this pick overwrites the bad file rather
        // than adding a second one.
        pickFile(signalFirmware(15050, false));
        assertEquals(screen.getString(R.string.text_download_service_file_name) + " DXL49_2.42.0.bin", text(R.id.text_update_file));
        screen.findViewById(R.id.button_update_start).performClick();
        waitFor(() -> text(R.id.text_update_state).equals(screen.getString(R.string.text_update_done)));
        AppStart.look(screen);

        assertEquals(screen.getString(R.string.text_update_done), text(R.id.text_update_state));
    }

    @Test
    public void aModuleInLoaderModeRefusesAFileWithABadCrcAndTakesEveryPacketOfTheDownloadedOne() throws IOException {
        // Loader mode is set before the host exists; in this mode tapping the unit in the list
        // leads straight to UpdateBluetoothActivity, so openUpdate is not used.
        unit.setLoader(true);
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        screen = AppStart.follow(host, screen);
        assertTrue(screen instanceof UpdateBluetoothActivity);
        UpdateBluetoothActivity update = (UpdateBluetoothActivity) screen;
        // Files are only picked once the screen reports itself active.
        waitFor(update::isActive);

        // bluetoothFirmware always carries its CRC XOR 1, so this pick must be refused.
        pickFile(bluetoothFirmware());
        assertEquals(screen.getString(R.string.error_file_format), text(R.id.text_update_file));
        assertFalse(screen.findViewById(R.id.button_update_start).isEnabled());

        // the server's file for the module's file model is the same with its right CRC
        screen.findViewById(R.id.button_update_from_internet).performClick();
        waitFor(() -> dialog() != null);
        DialogFragment offer = dialog();
        assertNotNull(offer);
        assertEquals("1.02", ((TextView) offer.getDialog().findViewById(R.id.text_current_v)).getText().toString().trim());
        assertEquals("BT-DXL49_1.08.bin", ((TextView) offer.getDialog().findViewById(R.id.text_downl_v)).getText().toString());
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 20 packets of 64 bytes give 1280 loaded bytes; matching packets() exactly means the unit
        // received only the payloads, without the 8-byte header, the 2-byte length prefixes or the
        // CRC.
        waitFor(() -> unit.getLoaded().length == PACKETS * 64);
        assertArrayEquals(packets(), unit.getLoaded());
        // the module restarts into its new firmware
        host.setInRange(false);
        waitFor(() -> text(R.id.text_update_state).equals(screen.getString(R.string.text_update_done)));
        AppStart.look(screen);

        assertEquals(screen.getString(R.string.text_update_done), text(R.id.text_update_state));
    }

    @Test
    public void fromTheInternetTheNewerFirmwareIsOfferedDownloadedAndSent() throws IOException {
        // The offer must show the unit's 2.41.0 against the server file DXL49_2.42.0.bin, and the
        // "downloaded" notice must already be posted before the user confirms.
        openUpdateSignal();

        screen.findViewById(R.id.button_update_from_internet).performClick();
        waitFor(() -> dialog() != null);
        DialogFragment offer = dialog();
        assertNotNull(offer);
        assertEquals("2.41.0", ((TextView) offer.getDialog().findViewById(R.id.text_current_v)).getText().toString().trim());
        assertEquals("DXL49_2.42.0.bin", ((TextView) offer.getDialog().findViewById(R.id.text_downl_v)).getText().toString());
        // Later notices replace earlier ones under the same id, so this reads the most recent one.
        Notification downloaded = notification();
        assertEquals(screen.getString(R.string.text_title_downloaded), downloaded.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(screen.getString(R.string.text_download_service_file_name) + " DXL49_2.42.0.bin",
                downloaded.extras.getString(Notification.EXTRA_TEXT));

        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.text_update_state).equals(screen.getString(R.string.text_update_done)));

        assertEquals(screen.getString(R.string.text_update_done), text(R.id.text_update_state));
        // After an internet update the file line names the downloaded file just as a picked file
        // would be named.
        assertEquals(screen.getString(R.string.text_download_service_file_name) + " DXL49_2.42.0.bin", text(R.id.text_update_file));
    }

    @Test
    public void aUnitWithoutNewerFirmwareGetsTheNoUpdateNoticeAndTheScreenIsIdleAgain() throws IOException {
        // X31XX is a model for which the server has no newer file; the unit is swapped before
        // openUpdateSignal because that is where the host is built.
        unit = new FakeUnit("X31XX");
        openUpdateSignal();
        String idle = screen.getString(R.string.text_update_choose_firmware);

        screen.findViewById(R.id.button_update_from_internet).performClick();
        // The checking text is shown at once on the click, before any waiting.
        assertEquals(screen.getString(R.string.text_download_service_check_firmware), text(R.id.text_update_state));
        // notification() is null until the service posts, so it is tested first; the wait also
        // needs the state to fall back to the idle text.
        waitFor(() -> notification() != null && screen.getString(R.string.text_title_download_not_update)
                .equals(notification().extras.getString(Notification.EXTRA_TITLE)) && idle.equals(text(R.id.text_update_state)));

        assertEquals(screen.getString(R.string.text_title_download_not_update), notification().extras.getString(Notification.EXTRA_TITLE));
        assertNull(dialog());
        assertFalse(screen.findViewById(R.id.button_update_start).isEnabled());
        assertEquals(idle, text(R.id.text_update_state));
    }

    @Test
    public void theModuleOfAUnitInNormalModeOffersNoStart() throws Exception {
        // The module is left in its default mode here, so the Bluetooth update screen must show
        // the loader-only notice instead of a start.
        openUpdate(R.id.button_bluetooth, BluetoothManufactureBottomDialog.className, R.id.button_update_bluetooth);
        assertTrue(screen instanceof UpdateBluetoothActivity);
        String loaderOnly = screen.getString(R.string.text_update_loader_only);
        waitFor(() -> loaderOnly.equals(text(R.id.text_update_state)));
        assertEquals(loaderOnly, text(R.id.text_update_state));

        // a good file: named, but not offered to start
        pickFile(new File(getClass().getResource("/server/firmware/BT-DXL49_1.08.bin").toURI()));
        waitFor(() -> text(R.id.text_update_file).endsWith("BT-DXL49_1.08.bin"));
        AppStart.look(screen);
        assertEquals(screen.getString(R.string.text_download_service_file_name) + " BT-DXL49_1.08.bin", text(R.id.text_update_file));
        assertFalse(screen.findViewById(R.id.button_update_start).isEnabled());
        assertEquals(loaderOnly, text(R.id.text_update_state));
    }

    /**
     * Returns null until the offer dialog has been added under its class name tag.
     */
    private DialogFragment dialog() {
        return (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(StartInternetUpdateDialog.class.getName());
    }

    /**
     * The download service's notification (all its notices share one id).
     */
    private Notification notification() {
        // Uses id 400, the id that, per the comment above, all the service's notices share.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(400);
    }

    /**
     * Starts the app, chooses the unit, opens "About the system" from the drawer, taps the base
     * unit's card and "Update" in its sheet.
     */
    private void openUpdateSignal() throws IOException {
        openUpdate(R.id.button_system, SignalManufactureBottomDialog.className, R.id.button_update_signal);
        assertTrue(screen instanceof UpdateSignalActivity);
        Activity update = screen;
        // Waits for the screen to report active with getStatus() 1 before any button is touched.
        waitFor(() -> ((UpdateFirmwareActivity) update).isActive() && ((UpdateFirmwareActivity) update).getStatus() == 1);
        AppStart.look(screen);
    }

    /**
     * Starts the app, chooses the unit, opens "About the system" from the drawer, taps the card and
     * "Update" in its sheet; covered by the update screen, the system screen stops its poll, as it
     * does on a phone.
     */
    private void openUpdate(int card, String sheetTag, int updateButton) throws IOException {
        // openAboutSystem also builds host and screen, so unit must already be final when this
        // runs.
        Activity about = openAboutSystem();
        screen.findViewById(card).performClick();
        // Settling with no extra time lets the click's pending work run so the sheet fragment is
        // attached before it is looked up by tag.
        AppStart.settle(host, Duration.ZERO);
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(sheetTag);
        assertNotNull(sheet);
        sheet.getDialog().findViewById(updateButton).performClick();
        screen = AppStart.follow(host, screen);
        // About is stopped only after the update screen is in front, matching the order a phone
        // would use.
        AppStart.stop(about);
    }

    /**
     * Starts the app, chooses the unit and opens "About the system" from the drawer.
     */
    private Activity openAboutSystem() throws IOException {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        screen = AppStart.follow(host, screen);
        assertTrue(screen instanceof MainActivity);
        Activity main = screen;
        // A visible car layout marks that telemetry has arrived; the drawer is used only after
        // that.
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);

        ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.drawerAboutSystem, 0);
        screen = AppStart.follow(host, screen);
        assertTrue(screen instanceof AboutSystemActivity);
        Activity about = screen;
        // Waits for the system card to become enabled, since openUpdate clicks it next.
        waitFor(() -> about.findViewById(R.id.button_system).isEnabled());
        AppStart.look(screen);
        return about;
    }

    /**
     * Taps "From file" and gives the screen the file as the picker would.
     */
    private void pickFile(File file) {
        screen.findViewById(R.id.button_update_from_file).performClick();
        // The picker is never really run: the test takes the intent the screen asked to start for
        // a result and answers it itself, so this only works where "From file" starts
        // CustomFilePickerActivity.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CustomFilePickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Settling after the result lets the screen check the file before the caller reads the
        // file line.
        AppStart.settle(host, Duration.ZERO);
    }

    /**
     * A base unit file: 48 header bytes, of which 40..44 hold the data length (big-endian) and
     * 44..48 the CRC32 of the data (little-endian), then the data.
     */
    private static File signalFirmware(int size, boolean badCrc) throws IOException {
        // Data byte i is (i * 7) truncated, e.g. i = 37 gives 259, stored as 0x03.
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) (i * 7);
        CRC32 crc = new CRC32();
        crc.update(data);
        ByteBuffer file = ByteBuffer.allocate(48 + size);
        // 8 + 16 + 16 bytes fill offsets 0..40; the buffer starts big-endian, so 15050 = 0x3ACA
        // lands as 00 00 3A CA at 40..44, and only after the order switch is the CRC written
        // little-endian.
        file.put("DXL49   ".getBytes()).put("2.42.0 firmware ".getBytes()).put(new byte[16])
                .putInt(size)
                .order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue() ^ (badCrc ? 1 : 0))
                .put(data);
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DXL49_2.42.0.bin");
        Files.write(out.toPath(), file.array());
        return out;
    }

    /**
     * 20 packets of 64 bytes, 1280 data bytes in all.
     */
    private static final int PACKETS = 20;

    private static byte[] packets() {
        byte[] data = new byte[PACKETS * 64];
        // Byte i is (i * 13 + 1) truncated, e.g. i = 20 gives 261, stored as 0x05.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 13 + 1);
        return data;
    }

    /**
     * A Bluetooth module file: 16 bytes of payload, an 8-byte header, the packets each behind its
     * length (little-endian 16 bits), and a CRC32 (little-endian) that does not match them.
     */
    private static File bluetoothFirmware() throws IOException {
        // 24 header bytes, 20 packets of 2 + 64 = 66 bytes and a 4-byte CRC make 1348;
        // little-endian for the whole buffer makes each length 40 00.
        ByteBuffer file = ByteBuffer.allocate(24 + PACKETS * 66 + 4).order(ByteOrder.LITTLE_ENDIAN);
        file.put("BT-LE DXL49     ".getBytes()).put("1.08    ".getBytes());
        byte[] data = packets();
        for (int i = 0; i < PACKETS; i++) file.putShort((short) 64).put(data, i * 64, 64);
        CRC32 crc = new CRC32();
        // file.position() is 1344 here, so the CRC covers the header and all packets but not
        // itself.
        crc.update(file.array(), 0, file.position());
        file.putInt((int) crc.getValue() ^ 1);
        // The name matches the server's file, so the loaded module ends up with a file of the same
        // name either way.
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "BT-DXL49_1.08.bin");
        Files.write(out.toPath(), file.array());
        return out;
    }

    private void waitFor(BooleanSupplier condition) {
        // Polls through the host for at most 20 s; the condition is re-read on each check, so
        // lambdas must look at the current screen.
        AppStart.waitFor(host, condition, Duration.ofSeconds(20));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
