/*
 * Robolectric tests of the launcher's routing. With no saved unit it starts SearchActivity; with a
 * device saved in the session manager it starts MainActivity and finishes. Each test reads the
 * next started activity from the application's shadow.
 */
package ru.melritra.pan.pandorabt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.entity.SessionDevice;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void appStartsThroughItsComponentAndWithoutAUnitTheLauncherOpensTheSearch() {
        // The application must already have its managers built before any activity starts.
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertNotNull(app.getSessionManager());
        assertNotNull(app.getSettingManager());
        assertNotNull(app.getDatabaseHandler());

        // setup() takes the launcher through create, start and resume, and the routing happens
        // during that.
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withASavedUnitTheLauncherOpensTheMainScreenAndFinishes() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // The device is saved before the launcher is built, so the launcher's lookup finds a unit.
        app.getSessionManager().saveDevice(new SessionDevice("00:11:22:33:44:55", "DX9"));

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // On this path the launcher finishes after it starts the main screen.
        assertTrue(launcher.isFinishing());
    }
}
