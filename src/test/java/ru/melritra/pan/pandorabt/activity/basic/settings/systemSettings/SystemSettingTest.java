package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.stub.AppStart;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class SystemSettingTest {

    private final FakeUnit unit = new FakeUnit();
    private UnitHost host;
    private Activity screen;

    @After
    public void tearDown() {
        if (screen != null) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(screen);
            instrumentation.callActivityOnStop(screen);
            instrumentation.callActivityOnDestroy(screen);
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
        MasterSettingActivity wizard = (MasterSettingActivity) screen;
        waitFor(() -> wizard.getSettingTable() != null);

        assertArrayEquals(unit.getTable(), wizard.getSettingTable().getData());
        assertFalse(screen.findViewById(R.id.progressLayout).isShown());
        assertFalse(screen.findViewById(R.id.updateLayout).isShown());
        AppStart.look(screen);
    }

    private void openMain() {
        host = new UnitHost(unit);
        screen = AppStart.launch(host);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        screen = AppStart.follow(host, screen);
        assertTrue(screen instanceof MainActivity);
        waitFor(() -> screen.findViewById(R.id.carLayout).getVisibility() == View.VISIBLE);
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppStart.settle(host, Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
