/*
 * Tests the app settings reached through the drawer's settings carousel, each starting from the
 * app's launch with a FakeUnit via openMain. Helpers find a settings card by its title, tap
 * preferences through their list views, build the activities the app asked to start (Robolectric
 * only records those starts), and press control buttons with touch events held for 1.1 s. Each
 * setting is checked where it takes effect: the theme and language on rebuilt screens, button
 * assignments by the command the unit last received, notification rules by the notifications
 * posted, and the unit's picture by the file kept for its address and the bitmap shown. tearDown
 * destroys every activity recorded in opened and then the service.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;
import com.yalantis.ucrop.UCrop;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.dialog.SelectExplorerDialog;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.crop.TempActivity;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

/**
 * The app settings from the main screen's drawer: theme, language, control buttons, notification
 * rules and the unit's picture, each from the app's start with the stand-in unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class AppSettingsTest {

    private final FakeUnit unit = new FakeUnit();
    /**
     * Every activity built or followed, in order; tearDown pauses, stops and destroys each one.
     */
    private final List<Activity> opened = new ArrayList<>();
    private UnitHost host;
    private MainActivity main;

    @After
    public void tearDown() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : opened) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        if (host != null) host.createServices().onDestroy();
    }

    @Test
    public void theDarkThemeAppliesToTheNextScreens() {
        openMain();
        // The theme starts light, so the switch to dark can be seen.
        assertFalse(isDark(main));
        PreferenceActivity general = (PreferenceActivity) openSettingCard(R.string.text_setting_main);

        // After the toggle the app asks to start its screens again; those starts are only
        // recorded, so openStarted builds them.
        clickPreference(general, "dark_theme");

        // the main screen and the settings above it are opened again
        List<Activity> next = openStarted();
        // Exactly two starts, the main screen and the general settings, and both are checked dark
        // whatever their order.
        assertEquals(2, next.size());
        assertTrue(next.stream().anyMatch(screen -> screen instanceof MainActivity));
        assertTrue(next.stream().anyMatch(screen -> screen instanceof MainSettingActivity));
        assertTrue(isDark(next.get(0)));
        assertTrue(isDark(next.get(1)));
    }

    @Test
    public void germanChosenInTheSettingsShowsOnTheRebuiltMainScreen() {
        openMain();
        assertEquals("Control", main.getTitle().toString());
        PreferenceActivity general = (PreferenceActivity) openSettingCard(R.string.text_setting_main);

        clickPreference(general, "language");
        AppStart.settle(host, Duration.ZERO);
        // The language preference shows a framework AlertDialog, not the AppCompat one used
        // elsewhere, hence android.app.AlertDialog.
        ListView languages = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Deutsch", languages.getItemAtPosition(2).toString());
        // Row 2 is checked to be Deutsch first; getView builds a row view because performItemClick
        // needs one.
        languages.performItemClick(languages.getAdapter().getView(2, null, languages), 2, 2);
        // Running posted work lets the choice be stored and the restart asked for before the
        // started activities are read.
        AppStart.settle(host, Duration.ZERO);

        List<Activity> next = openStarted();
        // Only the rebuilt main screen is checked, and its title must now be the German text.
        MainActivity rebuilt = (MainActivity) next.stream().filter(screen -> screen instanceof MainActivity).findFirst().get();
        assertEquals("Steuerung", rebuilt.getTitle().toString());
    }

    @Test
    public void theCommandAssignedToTheCentreButtonIsTheOneTheControlScreenSends() {
        openMain();
        Activity buttons = openSettingCard(R.string.text_setting_button);
        // The horn title comes from resources, so the match follows the app's own strings.
        String horn = buttons.getString(R.string.text_command_16_button_title);

        buttons.findViewById(R.id.layout_center_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        int position = -1;
        for (int i = 0; i < choices.getCount(); i++) {
            if (horn.equals(choices.getItemAtPosition(i).toString())) position = i;
        }
        choices.performItemClick(choices.getAdapter().getView(position, null, choices), position, position);
        // The label shows the chosen command right after the pick, while still on the buttons
        // screen.
        assertEquals(horn, ((TextView) buttons.findViewById(R.id.text_center_commands)).getText().toString());

        // The buttons screen is finished and back is pressed on main to leave the settings, so the
        // control buttons can be pressed.
        buttons.finish();
        main.onBackPressed();
        hold(main.findViewById(R.id.centerButton));
        // 0x10 is the code the FakeUnit records once the horn command reaches it.
        waitFor(() -> unit.getLastCommand() == 0x10);

        assertEquals(0x10, unit.getLastCommand());
        // Each command test ends by waiting for the reply, so no command is in flight when
        // tearDown destroys the screens.
        waitForReply();
    }

    @Test
    public void aBottomButtonWithTwoCommandsOffersThemAsAMenu() {
        openMain();
        Activity buttons = openSettingCard(R.string.text_setting_button);
        // the main screen goes behind the buttons screen and comes back after it, as on a phone
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        String engine = buttons.getString(R.string.text_command_4_button_title);
        String horn = buttons.getString(R.string.text_command_16_button_title);

        // the horn is on the button already; the engine start is added
        buttons.findViewById(R.id.layout_bottom_left_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        for (int i = 0; i < choices.getCount(); i++) {
            if (engine.equals(choices.getItemAtPosition(i).toString())) {
                // Clicking the engine row checks it in the multi-choice list, while the horn,
                // already on, stays checked.
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, i);
            }
        }
        // The positive button confirms the choice; settle then lets the label update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle(host, Duration.ZERO);
        // The label lists the engine start first and then the horn, joined by a comma and a space.
        assertEquals(engine + ", " + horn, ((TextView) buttons.findViewById(R.id.text_bottom_left_commands)).getText().toString());

        buttons.finish();
        instrumentation.callActivityOnResume(main);
        // onPostResume is protected, so it is called through reflection to complete the resume
        // that callActivityOnResume began.
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
        main.onBackPressed();
        // A button holding two commands shows a menu on the press down instead of sending a
        // command.
        touch(main.findViewById(R.id.bottomLeftButton), MotionEvent.ACTION_DOWN);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        assertEquals(engine, menu.getMenu().getItem(0).getTitle().toString());
        assertEquals(horn, menu.getMenu().getItem(1).getTitle().toString());
        // Item 0 is the engine start; running its action sends 0x04, which the unit records.
        menu.getMenu().performIdentifierAction(menu.getMenu().getItem(0).getItemId(), 0);
        waitFor(() -> unit.getLastCommand() == 0x04);

        assertEquals(0x04, unit.getLastCommand());
        waitForReply();
    }

    @Test
    public void aRuleTurnedOffStopsThatEventsNotification() {
        openMain();
        Activity notifications = openSettingCard(R.string.text_setting_notif);
        // The rules are one level further in: this preference starts NotificationRulesActivity,
        // which follow returns.
        clickPreference((PreferenceActivity) notifications, "notifications_cond");
        Activity rules = AppStart.follow(host, notifications);
        opened.add(rules);
        assertTrue(rules instanceof NotificationRulesActivity);
        ListView list = rules.findViewById(R.id.notifRuleList);
        // the first rule is the arming event's
        TextView armRule = (TextView) list.getChildAt(0);
        // EventUtil names event code 1; the same name is the rule's label here and the
        // notification title checked below.
        assertEquals(EventUtil.getEventName((byte) 1, rules), armRule.getText().toString());

        // A single tap turns this rule off.
        armRule.performClick();
        rules.finish();
        notifications.finish();
        main.onBackPressed();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier notifications are cleared, so only those caused by the commands below are
        // counted.
        manager.cancelAll();
        hold(main.findViewById(R.id.topRightButton));
        // The webasto view becoming visible is the signal waited for on screen; the unit's armed
        // flag is asserted after it.
        waitFor(() -> main.findViewById(R.id.webasto).getVisibility() == View.VISIBLE);
        assertTrue(unit.isArmed());
        waitForReply();
        // One more second of app time gives a notification for arming the chance to be posted
        // before its absence is checked, so the check cannot pass just because it ran too early.
        AppStart.settle(host, Duration.ofSeconds(1));
        assertFalse(notificationTitles(manager).contains(EventUtil.getEventName((byte) 1, main)));

        // disarming, whose rule stays on, is still notified
        String disarmed = EventUtil.getEventName((byte) 2, main);
        hold(main.findViewById(R.id.topLeftButton));
        // This time the wait is on the notification itself, since it is expected to appear.
        waitFor(() -> notificationTitles(manager).contains(disarmed));
        assertFalse(unit.isArmed());
        assertTrue(notificationTitles(manager).contains(disarmed));
        waitForReply();
    }

    @Test
    public void aPickedImageIsKeptForTheUnitAndShown() throws Exception {
        openMain();
        // The gallery route reads external storage, so the permission is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(main.getCacheDir(), "picked.png");
        // A plain 400 by 300 PNG in the cache directory serves as the picked image.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageView userImage = main.findViewById(R.id.userImage);

        userImage.performClick();
        AppStart.settle(host, Duration.ZERO);
        // The source dialog is found by its fragment tag, the class name of SelectExplorerDialog.
        DialogFragment sources = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SelectExplorerDialog.class.getName());
        ListView list = sources.getDialog().findViewById(R.id.listview_commands);
        // the gallery
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity picker = AppStart.follow(host, main);
        opened.add(picker);
        assertTrue(picker instanceof TempActivity);
        // Answers TempActivity's request code 200 with the PNG's file URI, as a gallery would;
        // TempActivity then starts the crop activity that follow returns.
        shadowOf(picker).callOnActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity crop = AppStart.follow(host, picker);
        // The crop activity's own result is handed back to TempActivity under UCrop.REQUEST_CROP,
        // closing the round trip by hand.
        shadowOf(picker).callOnActivityResult(UCrop.REQUEST_CROP, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The image manager keeps one URL per unit address; the file behind it must match the
        // cropped output byte for byte.
        String url = Application.getInstance().getImageManager().getImageUrl(UnitHost.ADDRESS);
        File kept = new File(Uri.parse(url).getPath());
        File cropped = new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
        assertTrue(kept.exists());
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(kept.toPath()));
        // TempActivity finishes itself once it has handled the crop result.
        assertTrue(picker.isFinishing());
        // the cropped picture is 200 by 200 pixels, the default picture smaller
        waitFor(() -> userImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) userImage.getDrawable()).getBitmap().getWidth() == 200);
        assertEquals(200, ((BitmapDrawable) userImage.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Starts the app, taps the unit on the search list and waits for the control screen.
     */
    private void openMain() {
        host = new UnitHost(unit);
        Activity screen = AppStart.launch(host);
        opened.add(screen);
        RecyclerView devices = screen.findViewById(R.id.recyclerView);
        devices.getChildAt(0).performClick();
        main = (MainActivity) AppStart.follow(host, screen);
        opened.add(main);
        waitFor(() -> main.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the drawer's settings and taps the card with the given title; all three cards are on
     * the carousel at once.
     */
    private Activity openSettingCard(int titleResId) {
        NavigationView drawer = main.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.drawerSetting, 0);
        AppStart.settle(host, Duration.ZERO);
        // The title shows that the settings content is in front before the carousel is read.
        assertEquals(main.getString(R.string.title_setting_main_label), main.getTitle().toString());
        ViewGroup pager = main.findViewById(R.id.hicvp);
        List<String> titles = new ArrayList<>();
        View card = null;
        // Every card's title is gathered, so a failed assertion below prints the titles that were
        // actually on the carousel.
        for (int i = 0; i < pager.getChildCount(); i++) {
            String title = ((TextView) pager.getChildAt(i).findViewById(R.id.title)).getText().toString();
            titles.add(title);
            if (title.equals(main.getString(titleResId))) card = pager.getChildAt(i);
        }
        assertTrue(titles.toString(), titles.contains(main.getString(R.string.text_setting_main))
                && titles.contains(main.getString(R.string.text_setting_button))
                && titles.contains(main.getString(R.string.text_setting_notif)));
        card.performClick();
        Activity screen = AppStart.follow(host, main);
        opened.add(screen);
        return screen;
    }

    /**
     * Taps the preference with the given key on its list, as a user would.
     */
    private void clickPreference(PreferenceActivity screen, String key) {
        Preference preference = screen.findPreference(key);
        ListView list = screen.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Identity comparison works because the list's items are the Preference objects
            // themselves.
            if (list.getItemAtPosition(i) == preference) {
                // getView builds the row that performItemClick needs, and the id comes from the
                // list's adapter.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // A key not on the list fails the test at once.
        throw new AssertionError("no preference " + key);
    }

    /**
     * Builds every activity the app has asked for since, in order.
     */
    private List<Activity> openStarted() {
        List<Activity> started = new ArrayList<>();
        Intent next;
        // Robolectric records startActivity calls instead of running them; each recorded intent is
        // taken off the queue until it is empty and built as the class it names.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup runs create, start and resume, so the new screen has its theme and title
                // applied.
                started.add(Robolectric.buildActivity(type, next).setup().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        opened.addAll(started);
        return started;
    }

    private static boolean isDark(Activity activity) {
        TypedValue value = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true));
        // isLightTheme resolves to 0 for a dark theme; if the attribute does not resolve at all,
        // the assertion fails.
        return value.data == 0;
    }

    /**
     * Holds the button for the second the control screen asks, then lets it go.
     */
    private void hold(View button) {
        touch(button, MotionEvent.ACTION_DOWN);
        // 1100 ms of main-looper time, just over the one second the hold must last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        touch(button, MotionEvent.ACTION_UP);
    }

    /**
     * Waits for the unit's reply to the command, which ends the buttons' progress and enables
     * them again.
     */
    private void waitForReply() {
        View button = main.findViewById(R.id.centerButton);
        // The centre button stands for all of them, since the buttons are enabled again together.
        waitFor(button::isEnabled);
        assertTrue(button.isEnabled());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Each call makes its own event at the current uptime, with the touch point at the view's
        // centre in the view's own coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, as events from MotionEvent.obtain are meant to be.
        event.recycle();
    }

    /**
     * Runs the app until the condition holds, for at most 10 s of real time (the screen polls the
     * unit from a timer thread).
     */
    private void waitFor(BooleanSupplier condition) {
        AppStart.waitFor(host, condition, Duration.ofSeconds(10));
    }

    private static List<String> notificationTitles(NotificationManager manager) {
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Titles come from the EXTRA_TITLE extra; a notification without one adds null to the
            // list.
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }
}
