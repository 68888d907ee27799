package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.SelectCarBrandActivity;
import ru.melritra.pan.pandorabt.activity.SelectCarCodeActivity;
import ru.melritra.pan.pandorabt.activity.SelectCarModelActivity;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.server.ApiServer;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * The setup wizard from the main screen's drawer "Master settings", with the stand-in unit and the
 * stand-in web API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class MasterSettingTest {

    private final FakeUnit unit = new FakeUnit();
    private final List<Activity> opened = new ArrayList<>();
    private UnitHost host;
    private Activity main;
    private MasterSettingActivity wizard;

    @After
    public void tearDown() {
        // closes the screens (their timers) and the service, so none reaches the next test's unit
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : opened) {
            if (activity.isDestroyed()) continue;
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void theCarChosenThroughBrandModelAndEquipmentFillsTheCode() {
        openMain();
        openWizard();
        SelectCarCodeActivity chooser = openChooser();

        Activity brands = open(chooser, R.id.brandValue);
        assertTrue(brands instanceof SelectCarBrandActivity);
        waitFor(() -> list(brands).getChildCount() == 2);
        assertEquals("Kia", ((TextView) list(brands).getChildAt(1).findViewById(R.id.title)).getText().toString());
        returnResult(chooser, brands, () -> list(brands).getChildAt(0).performClick());
        assertEquals("Lada", text(chooser, R.id.brandValue));

        Activity models = open(chooser, R.id.modelValue);
        assertTrue(models instanceof SelectCarModelActivity);
        waitFor(() -> list(models).getChildCount() == 2);
        returnResult(chooser, models, () -> list(models).getChildAt(0).performClick());
        assertEquals("Vesta", text(chooser, R.id.modelValue));

        chooser.findViewById(R.id.equipValue).performClick();
        AppStart.settle(host, Duration.ZERO);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getCount());
        shadowOf(picker.getListView()).performItemClick(1);
        AppStart.settle(host, Duration.ZERO);
        assertEquals("Luxe", text(chooser, R.id.equipValue));

        returnResult(wizard, chooser, () -> chooser.findViewById(R.id.loadButton).performClick());

        assertEquals("0A20", ((EditText) step(R.id.carModel)).getText().toString());
    }

    @Test
    public void theWizardsValuesAreWrittenAndAFreshReadShowsThem() {
        openMain();
        openWizard();
        ((EditText) step(R.id.carModel)).setText("1C31");
        next(R.id.nextButton);
        assertEquals(wizard.getString(R.string.text_setting_main), screenTitle());
        switchOf(R.string.disable_siren_label).performClick();
        // the stand-in unit's table says a front door is available; its control is the user's
        switchOf(R.string.master_settings_main_front_door_control).performClick();
        next(R.id.nextButton);
        switchOf(R.string.token_like_immob_label).performClick();
        next(R.id.nextButton);
        // the unit's table is over 1024 bytes: the phones and GPRS are offered too
        assertEquals(wizard.getString(R.string.master_settings_title_gsm_full), ((TextView) step(R.id.title)).getText().toString());
        row(R.string.main_owner_number_label);

        step(R.id.saveButton).performClick();
        waitFor(() -> dialogShows(wizard.getString(R.string.event_table_load)));
        assertTrue(dialogShows(wizard.getString(R.string.event_table_load)));
        assertTrue(wizard.isFinishing());

        openWizard();
        assertEquals("1C31", ((EditText) step(R.id.carModel)).getText().toString());
        next(R.id.nextButton);
        assertTrue(switchOf(R.string.disable_siren_label).isChecked());
        assertTrue(switchOf(R.string.master_settings_main_front_door_control).isChecked());
        next(R.id.nextButton);
        assertTrue(switchOf(R.string.token_like_immob_label).isChecked());
    }

    @Test
    public void aServerErrorShowsTheRetryTextAndATapRetries() {
        openMain();
        openWizard();
        SelectCarCodeActivity chooser = openChooser();
        ApiServer.get().fail("api/cars/brands", 500, "down");

        Activity brands = open(chooser, R.id.brandValue);
        waitFor(() -> brands.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals(brands.getString(R.string.text_error_download_service_internet_error), text(brands, R.id.errorView));
        assertEquals(0, list(brands).getChildCount());

        ApiServer.get().reset();
        brands.findViewById(R.id.errorView).performClick();
        waitFor(() -> list(brands).getChildCount() == 2);
        assertEquals(View.GONE, brands.findViewById(R.id.errorView).getVisibility());
        assertEquals(2, list(brands).getChildCount());
    }

    @Test
    public void theCarScreensKeepTheirListsAndChoicesWhenBuiltAnew() {
        openMain();
        openWizard();
        SelectCarCodeActivity chooser = openChooser();

        Activity brands = open(chooser, R.id.brandValue);
        waitFor(() -> list(brands).getChildCount() == 2);
        Activity brandsAgain = AppStart.recreate(host, brands);
        opened.add(brandsAgain);
        waitFor(() -> list(brandsAgain).getChildCount() == 2);
        assertEquals(2, list(brandsAgain).getChildCount());
        assertEquals("Kia", ((TextView) list(brandsAgain).getChildAt(1).findViewById(R.id.title)).getText().toString());
        returnResult(chooser, brandsAgain, () -> list(brandsAgain).getChildAt(0).performClick());

        Activity models = open(chooser, R.id.modelValue);
        waitFor(() -> list(models).getChildCount() == 2);
        Activity modelsAgain = AppStart.recreate(host, models);
        opened.add(modelsAgain);
        assertEquals(2, list(modelsAgain).getAdapter().getItemCount());
        // a pull on the rebuilt screen loads the same brand's models again
        ((SelectCarModelActivity) modelsAgain).onRefresh();
        waitFor(() -> list(modelsAgain).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, modelsAgain.findViewById(R.id.errorView).getVisibility());
        returnResult(chooser, modelsAgain, () -> list(modelsAgain).getChildAt(0).performClick());

        chooser.findViewById(R.id.equipValue).performClick();
        AppStart.settle(host, Duration.ZERO);
        Activity chooserAgain = AppStart.recreate(host, chooser);
        opened.add(chooserAgain);
        assertEquals("Lada", text(chooserAgain, R.id.brandValue));
        assertEquals("Vesta", text(chooserAgain, R.id.modelValue));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals(2, picker.getListView().getCount());
    }

    @Test
    public void aRetryTapOrTwoPullsShowEachModelOnce() {
        openMain();
        openWizard();
        SelectCarCodeActivity chooser = openChooser();
        Activity brands = open(chooser, R.id.brandValue);
        waitFor(() -> list(brands).getChildCount() == 2);
        returnResult(chooser, brands, () -> list(brands).getChildAt(0).performClick());
        ApiServer.get().fail("api/cars/brands/", 500, "down");

        SelectCarModelActivity models = (SelectCarModelActivity) open(chooser, R.id.modelValue);
        waitFor(() -> models.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        ApiServer.get().reset();
        int requests = ApiServer.get().getRequestCount();
        models.findViewById(R.id.errorView).performClick();
        waitFor(() -> list(models).getAdapter().getItemCount() == 2);
        assertEquals(requests + 1, ApiServer.get().getRequestCount());

        models.onRefresh();
        models.onRefresh();
        waitFor(() -> list(models).getAdapter().getItemCount() == 2);
        // time for a second answer, which the second pull has dropped
        AppStart.waitFor(host, () -> false, Duration.ofSeconds(1));
        assertEquals(2, list(models).getAdapter().getItemCount());
    }

    /**
     * Starts the app and taps the unit; the main screen shows its telemetry.
     */
    private void openMain() {
        host = new UnitHost(unit);
        Activity search = AppStart.launch(host);
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        main = AppStart.follow(host, search);
        assertTrue(main instanceof MainActivity);
        opened.add(main);
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens "Master settings" in the drawer and waits until the wizard has read the table.
     */
    private void openWizard() {
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.drawerMasterSetting, 0);
        Activity screen = AppStart.follow(host, main);
        assertTrue(screen instanceof MasterSettingActivity);
        wizard = (MasterSettingActivity) screen;
        opened.add(wizard);
        // the first step shows the table's car code once the table is read
        waitFor(() -> wizard.getSettingTable() != null && step(R.id.carModel) != null && step(R.id.carModel).isShown()
                && ((EditText) step(R.id.carModel)).length() == 4);
        assertTrue(step(R.id.carModel).isShown());
    }

    private SelectCarCodeActivity openChooser() {
        Activity chooser = open(wizard, R.id.modelSelectButton);
        assertTrue(chooser instanceof SelectCarCodeActivity);
        return (SelectCarCodeActivity) chooser;
    }

    /**
     * Taps the view of the screen and returns the screen it starts.
     */
    private Activity open(Activity screen, int viewId) {
        View view = screen == wizard ? step(viewId) : screen.findViewById(viewId);
        view.performClick();
        Activity next = AppStart.follow(host, screen);
        opened.add(next);
        return next;
    }

    /**
     * Runs the action, which finishes the child screen, and hands its result to the screen that
     * started it, as the system does.
     */
    private void returnResult(Activity caller, Activity child, Runnable action) {
        action.run();
        waitFor(child::isFinishing);
        assertTrue(child.isFinishing());
        Intent started = child.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppStart.settle(host, Duration.ZERO);
    }

    private void next(int buttonId) {
        step(buttonId).performClick();
        AppStart.settle(host, Duration.ZERO);
    }

    /**
     * The view of the wizard's step in front.
     */
    private View step(int id) {
        ViewGroup frame = wizard.findViewById(R.id.frameLayout);
        return frame.getChildCount() == 0 ? null : frame.getChildAt(frame.getChildCount() - 1).findViewById(id);
    }

    private String screenTitle() {
        return ((Toolbar) wizard.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private View row(int titleId) {
        RecyclerView list = (RecyclerView) step(R.id.recyclerView);
        String title = wizard.getString(titleId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private SwitchCompat switchOf(int titleId) {
        return row(titleId).findViewById(R.id.switchCompat);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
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
     * unit from timer threads; the web API answers on its own thread).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(15));
    }
}
