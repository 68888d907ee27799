// Stand-in for the phone: starts the app under Robolectric with the stand-in unit in range and the stand-in web API (the start command).
package ru.melritra.pan.pandorabt.stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.activity.LaunchActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.di.module.NetworkModule;
import ru.melritra.pan.pandorabt.stub.server.ApiServer;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;

/**
 * Starts the app as a phone would: the Application from the manifest, the launcher activity, then
 * every activity the app starts in turn, with the stand-in unit advertising and answering. Each
 * screen reached is printed (activity class and view tree with texts) and drawn to
 * target/look/NAME.png and .txt. On the unit search the first unit found is tapped, as a user would.
 * Run it with {@code mvn -B test -Dtest=AppStart}; its name keeps it out of a plain
 * {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The screens built since the last launch, oldest first, with their controllers. */
    private static final Map<Activity, ActivityController<? extends Activity>> built = new LinkedHashMap<>();

    @Test
    public void start() throws IOException {
        UnitHost host = new UnitHost(new FakeUnit());
        Activity screen = launch(host);
        if (screen instanceof SearchActivity) {
            look(screen);
            RecyclerView list = findList(screen.getWindow().getDecorView());
            if (list != null && list.getChildCount() > 0) {
                list.getChildAt(0).performClick();
                screen = follow(host, screen);
            }
        }
        settle(host, Duration.ofSeconds(6));
        look(screen);
    }

    /**
     * Grants the permissions a user would, starts the stand-in web API (cleared) and points the app
     * at it, creates the services, launches LaunchActivity and follows the started activities;
     * returns the one in front.
     */
    public static Activity launch(UnitHost host) {
        Context app = RuntimeEnvironment.getApplication();
        useApiServer((Application) app);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        createProviders(app);
        host.createServices();
        built.clear();
        ActivityController<LaunchActivity> launcher = Robolectric.buildActivity(LaunchActivity.class).setup();
        built.put(launcher.get(), launcher);
        return follow(host, launcher.get());
    }

    /**
     * Creates the content providers of the manifest, as a phone does before the app's first
     * screen.
     */
    private static void createProviders(Context app) {
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds each activity the app has asked for (explicit intents of this app only), until none is
     * asked for (or brings back one still open, see bringBack); the unit advertises to every
     * screen that scans.
     */
    public static Activity follow(UnitHost host, Activity current) {
        Intent next;
        settle(host, Duration.ZERO);
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                continue;
            }
            current = bringBack(next);
            if (current == null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                    current = controller.get();
                    built.put(current, controller);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            settle(host, Duration.ZERO);
            host.advertise();
            settle(host, Duration.ZERO);
        }
        return current;
    }

    /**
     * An intent with FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP to a screen still open
     * goes to that screen, as on a phone: the screens above it close, it takes the intent and comes
     * to the front. Null when no such screen is open.
     */
    private static Activity bringBack(Intent next) {
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        if ((next.getFlags() & flags) != flags) return null;
        List<Activity> screens = new ArrayList<>(built.keySet());
        Activity below = null;
        for (Activity each : screens) {
            if (!each.isDestroyed() && each.getClass().getName().equals(next.getComponent().getClassName())) below = each;
        }
        if (below == null) return null;
        for (Activity above : screens.subList(screens.indexOf(below) + 1, screens.size())) {
            if (above.isDestroyed()) continue;
            stop(above);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(above);
        }
        ActivityController<? extends Activity> controller = built.get(below);
        boolean stopped = stage(below) == Stage.STOPPED;
        if (stage(below) == Stage.RESUMED) controller.pause();
        controller.newIntent(next);
        if (stopped) controller.restart();
        controller.resume();
        return below;
    }

    /**
     * Builds the screen anew as the system does after a configuration change: its state saved, a
     * new instance created from it and brought to the same stage; returns the new screen.
     */
    public static Activity recreate(UnitHost host, Activity screen) {
        ActivityController<? extends Activity> controller = built.get(screen);
        controller.recreate();
        Map<Activity, ActivityController<? extends Activity>> screens = new LinkedHashMap<>(built);
        built.clear();
        screens.forEach((each, its) -> built.put(each == screen ? its.get() : each, its));
        settle(host, Duration.ZERO);
        return controller.get();
    }

    /**
     * Pauses and stops the screen where it is not yet, as a phone does to the screens below the
     * one in front.
     */
    public static void stop(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        if (stage(screen) == Stage.RESUMED) instrumentation.callActivityOnPause(screen);
        if (stage(screen) == Stage.PAUSED) instrumentation.callActivityOnStop(screen);
    }

    private static Stage stage(Activity screen) {
        return ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen);
    }

    /**
     * Runs the app until the condition holds, for at most the given real time (the screens poll the
     * unit from timer threads; the web API answers on its own thread).
     */
    public static void waitFor(UnitHost host, BooleanSupplier condition, Duration limit) {
        long end = System.currentTimeMillis() + limit.toMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(host, Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper, starting services the app asked for, and lets the given time pass in
     * half-second steps.
     */
    public static void settle(UnitHost host, Duration time) {
        for (long passed = 0; ; passed += 500) {
            shadowOf(Looper.getMainLooper()).idle();
            host.runStartedServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (passed >= time.toMillis()) break;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Prints the activity class and its view tree, and writes target/look/NAME.txt and NAME.png.
     */
    public static void look(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(text, true, StandardCharsets.UTF_8);
        out.println("== " + activity.getClass().getName());
        shadowOf(root).dump(out, 0);
        System.out.print(text.toString(StandardCharsets.UTF_8));

        File dir = new File("target/look");
        dir.mkdirs();
        Files.write(new File(dir, name + ".txt").toPath(), text.toByteArray());
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    /**
     * Starts the stand-in web API, which sets "api.url"; the Application was created before that,
     * so its web API is built again by the app's own NetworkModule, as a start with the setting in
     * place would build it.
     */
    private static void useApiServer(Application app) {
        ApiServer.start();
        NetworkModule network = new NetworkModule();
        try {
            java.lang.reflect.Field api = Application.class.getDeclaredField("rxPandoraApi");
            api.setAccessible(true);
            api.set(app, network.createRxPandoraApi(network.createRxPandoraApiService(network.createRetrofit(
                    network.createGson(), network.getBaseUrl(),
                    network.createOkHttpClient(network.getHttpLoggingInterceptor()), network.getFactory()))));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
