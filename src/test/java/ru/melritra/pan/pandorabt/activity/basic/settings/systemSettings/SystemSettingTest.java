package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Table;
import ru.melritra.pan.pandorabt.activity.CustomFilePickerActivity;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.basic.UnitScreens;
import ru.melritra.pan.pandorabt.dialog.RenameDialog;
import ru.melritra.pan.pandorabt.dialog.SelectSettingTableDialog;
import ru.melritra.pan.pandorabt.helper.ArrayUtils;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemSettingTest {

    private final FakeUnit unit = new FakeUnit();
    private UnitHost host;
    private Activity screen;
    private final List<Activity> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // closes every screen opened (their polls) and the service, so none reaches the next test
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : opened) {
            if (activity.isDestroyed()) continue;
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        if (host != null) host.createServices().onDestroy();
    }

    /**
     * The setup wizard reads the table with its progress; when the last chunk has come the table
     * is the unit's and the progress is gone (it stopped at 96% before).
     */
    @Test
    public void theWizardReadsTheWholeTableAndTheProgressEnds() throws Exception {
        openMain();
        ((MainActivity) screen).onNavigationItemSelected(new RoboMenuItem(R.id.drawerMasterSetting));
        screen = AppStart.follow(host, screen);
        opened.add(screen);
        MasterSettingActivity wizard = (MasterSettingActivity) screen;
        waitFor(() -> wizard.getSettingTable() != null);

        assertArrayEquals(unit.getTable(), wizard.getSettingTable().getData());
        assertFalse(screen.findViewById(R.id.progressLayout).isShown());
        assertFalse(screen.findViewById(R.id.updateLayout).isShown());
        // the screen stays: opening it leaves the link as it was
        assertFalse(screen.isFinishing());
        AppStart.look(screen);
    }

    @Test
    public void theRightPinUnlocksAdvancedSettingsAndLeavingLocksThemAgain() throws Exception {
        openSystemSettingsHub();
        assertTrue(advancedRowLocked());

        enterPin(FakeUnit.PIN);
        waitFor(() -> !advancedRowLocked());
        assertFalse(advancedRowLocked());
        assertEquals(screen.getString(R.string.text_button_exit_program_mode), text(R.id.programmMode));
        AppStart.look(screen);

        screen.findViewById(R.id.programmMode).performClick();
        waitFor(this::advancedRowLocked);
        assertTrue(advancedRowLocked());
        assertEquals(screen.getString(R.string.text_button_program_mode), text(R.id.programmMode));
    }

    @Test
    public void aWrongPinIsRefusedAndAdvancedSettingsStayLocked() throws Exception {
        openSystemSettingsHub();

        ShadowToast.reset();
        enterPin("4321");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // the app's toasts show their text in their own view
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains(screen.getString(R.string.text_error_cmd_to_program_mode)));
        assertTrue(advancedRowLocked());
    }

    @Test
    public void theResetRowResetsTheUnitsSettingsAndShowsItsAnswer() {
        openSystemSettingsHub();
        unit.getTable()[100] = 7;

        ShadowToast.reset();
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.contentView).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(UnitScreens.toasted(screen.getString(R.string.event_reset_base_settings)));
        assertArrayEquals(new byte[unit.getTable().length], unit.getTable());
    }

    @Test
    public void aSettingChangedOnACategoryPageIsWrittenAndReadBack() throws Exception {
        SystemSettingActivity settings = openAdvancedSettings();
        AppStart.look(screen);

        clickRow(R.string.title_setting_main_label);
        clickRow(R.string.main_general_settings_label);
        AppStart.look(screen);
        // the voltage correction goes to the unit at once
        row(R.string.voltage_correct_label).findViewById(R.id.settingContainer).performClick();
        AppStart.settle(host, Duration.ZERO);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.value)).setText("12.5");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> unit.getVoltageCorrection() == 1250);
        assertEquals(1250, unit.getVoltageCorrection());

        View sirenRow = row(R.string.disable_siren_label);
        boolean disabled = ((CompoundButton) sirenRow.findViewById(R.id.switchCompat)).isChecked();
        ((CompoundButton) sirenRow.findViewById(R.id.switchCompat)).setChecked(!disabled);
        assertEquals(!disabled, settings.getSettingTable().isSirenDisabled());

        shadowOf(screen).clickMenuItem(R.id.actionWriteTable);
        AppStart.settle(host, Duration.ZERO);
        AppStart.look(screen);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && dialogText().contains(screen.getString(R.string.event_table_load)));
        AppStart.look(screen);
        assertTrue(dialogText().contains(screen.getString(R.string.event_table_load)));
        waitFor(() -> settings.getSettingTable() != null && settings.getSettingTable().isSirenDisabled() == !disabled);
    }

    @Test
    public void anEmergencyNumberGoesToItsOwnFieldAndNotToTheSecondSimsBalanceNumber() {
        SystemSettingActivity settings = openAdvancedSettings();
        byte[] balance = settings.getSettingTable().getBalanceSim2Number().clone();
        clickRow(R.string.title_setting_gsm_label);
        clickRow(R.string.gsm_phone_number_settings_label);
        List<RecyclerView> shown = lists(screen.getWindow().getDecorView(), new ArrayList<>());
        shown.get(shown.size() - 1).scrollToPosition(6);
        AppStart.settle(host, Duration.ZERO);

        row(R.string.first_emergence_number_label).findViewById(R.id.value).performClick();
        AppStart.settle(host, Duration.ZERO);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.value)).setText("+79161234567");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(host, Duration.ZERO);

        assertEquals("+79161234567", ArrayUtils.bytesToString(settings.getSettingTable().getFirstEmergencyNumber()));
        assertArrayEquals(balance, settings.getSettingTable().getBalanceSim2Number());
    }

    @Test
    public void anAutostartRowShowsItsOwnValueWithTheBarAtIt() throws Exception {
        unit.getTable()[Table.SLOT_4] = 30;
        openAdvancedSettings();
        clickRow(R.string.title_setting_autostart_label);
        clickRow(R.string.autostart_general_settings_label);
        List<RecyclerView> shown = lists(screen.getWindow().getDecorView(), new ArrayList<>());
        RecyclerView list = shown.get(shown.size() - 1);
        // the after-start time is the page's eighth row
        list.scrollToPosition(7);
        AppStart.settle(host, Duration.ZERO);
        AppStart.look(screen);

        View afterStart = row(R.string.after_start_time_label);
        assertTrue(texts(afterStart), ((TextView) afterStart.findViewById(R.id.value)).getText().toString().startsWith("30 "));
        assertEquals(30, ((SeekBar) afterStart.findViewById(R.id.valueBar)).getProgress());
    }

    @Test
    public void outsideProgramModeALockedRowShowsTheSecureDialog() throws Exception {
        SystemSettingActivity settings = openAdvancedSettings();
        clickRow(R.string.title_setting_main_label);
        clickRow(R.string.main_general_settings_label);
        assertEquals(View.GONE, row(R.string.voltage_correct_label).findViewById(R.id.securityLayout).getVisibility());

        // the unit leaves program mode; the read after the write brings its telemetry
        unit.setProgramMode(false);
        shadowOf(screen).clickMenuItem(R.id.actionWriteTable);
        waitFor(() -> settings.getTelemetry() != null && !settings.getTelemetry().isProgramMode()
                && row(R.string.voltage_correct_label).findViewById(R.id.securityLayout).getVisibility() == View.VISIBLE);
        row(R.string.voltage_correct_label).findViewById(R.id.securityLayout).performClick();
        AppStart.settle(host, Duration.ZERO);
        AppStart.look(screen);

        assertTrue(dialogText().contains(screen.getString(R.string.protect_setting_message)));
    }

    @Test
    public void aTableSavedToAFileAndLoadedBackReachesTheUnitUnchanged() throws Exception {
        SystemSettingActivity settings = openAdvancedSettings();
        byte[] saved = unit.getTable().clone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        shadowOf(screen).clickMenuItem(R.id.actionSaveFile);
        AppStart.settle(host, Duration.ZERO);
        ((TextView) screen.findViewById(R.id.fileName)).setText("car");
        screen.findViewById(R.id.save).performClick();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "car.dxs");
        waitFor(file::exists);
        AppStart.look(screen);
        assertTrue(file.exists());

        // the unit's table changes in the meantime
        unit.getTable()[100] = 7;
        screen.onBackPressed();
        shadowOf(screen).clickMenuItem(R.id.actionLoadFile);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CustomFilePickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppStart.settle(host, Duration.ZERO);
        assertArrayEquals(saved, settings.getSettingTable().getData());

        shadowOf(screen).clickMenuItem(R.id.actionWriteTable);
        waitFor(() -> Arrays.equals(saved, unit.getTable()));
        assertArrayEquals(saved, unit.getTable());
    }

    @Test
    public void eachReadIsStoredAndAStoredTableCanBeChosenAgain() throws Exception {
        SystemSettingActivity settings = openAdvancedSettings();
        byte[] read = settings.getSettingTable().getData().clone();
        settings.getSettingTable().setSirenDisabled(!settings.getSettingTable().isSirenDisabled());
        assertFalse(Arrays.equals(read, settings.getSettingTable().getData()));

        shadowOf(screen).clickMenuItem(R.id.actionLoadSaved);
        waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(SelectSettingTableDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(SelectSettingTableDialog.class.getName());
        RecyclerView snapshots = dialog.getDialog().findViewById(R.id.recyclerView);
        AppStart.settle(host, Duration.ZERO);
        assertEquals(1, snapshots.getChildCount());
        // the row shows when the table was read
        String shown = ((TextView) snapshots.getChildAt(0).findViewById(R.id.title)).getText().toString();
        assertTrue(shown, shown.contains(new SimpleDateFormat("dd MMMM yyyy").format(new Date())));
        snapshots.getChildAt(0).performClick();
        AppStart.settle(host, Duration.ZERO);

        assertArrayEquals(read, settings.getSettingTable().getData());
    }

    /**
     * Enters program mode with the right PIN and opens "Advanced settings" until its table is read.
     */
    private SystemSettingActivity openAdvancedSettings() {
        openSystemSettingsHub();
        enterPin(FakeUnit.PIN);
        waitFor(() -> !advancedRowLocked());
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.contentView).performClick();
        screen = AppStart.follow(host, screen);
        opened.add(screen);
        SystemSettingActivity settings = (SystemSettingActivity) screen;
        waitFor(() -> settings.getSettingTable() != null);
        return settings;
    }

    private void openSystemSettingsHub() {
        openMain();
        ((MainActivity) screen).onNavigationItemSelected(new RoboMenuItem(R.id.drawerSysSetting));
        waitFor(() -> screen.findViewById(R.id.programmMode) != null && screen.findViewById(R.id.programmMode).isShown()
                && ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount() == 4);
    }

    /**
     * Presses the program-mode button and enters the PIN in its dialog.
     */
    private void enterPin(String pin) {
        screen.findViewById(R.id.programmMode).performClick();
        AppStart.settle(host, Duration.ZERO);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(RenameDialog.className);
        ((EditText) dialog.getDialog().findViewById(R.id.editPin)).setText(pin);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(host, Duration.ZERO);
    }

    private boolean advancedRowLocked() {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getChildAt(1).findViewById(R.id.security).getVisibility() == View.VISIBLE;
    }

    /**
     * The row of the list in front that shows the given label.
     */
    private View row(int label) {
        String text = screen.getString(label);
        for (RecyclerView list : lists(screen.getWindow().getDecorView(), new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.isShown() && texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private void clickRow(int label) {
        row(label).performClick();
        AppStart.settle(host, Duration.ZERO);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return all.toString();
    }

    private String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void openMain() {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        opened.add(screen);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        screen = AppStart.follow(host, screen);
        opened.add(screen);
        assertTrue(screen instanceof MainActivity);
        waitFor(() -> screen.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
    }

    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(30));
    }
}
