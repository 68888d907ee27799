/*
 * Starts BluetoothService against a FakeUnit reporting as DXL49, through UnitHost and the UnitGatt
 * shadow, and records what it publishes on the EventBus. The handshake on start must publish the
 * unit's identity and leave state code 1. A later command must yield telemetry, and an arming
 * command must also post an event notification next to the status notification. The Events
 * subscriber keeps the last payload for each event type. The main looper is idled after each step
 * so queued work runs before the checks.
 */
package ru.melritra.pan.pandorabt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.SessionDevice;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.SignalType;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.stub.unit.FakeUnit;
import ru.melritra.pan.pandorabt.stub.unit.UnitGatt;
import ru.melritra.pan.pandorabt.stub.unit.UnitHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UnitGatt.class)
public class BluetoothServiceTest {

    /**
     * One subscriber per test instance; tearDown unregisters it so the default EventBus does not
     * keep it for later tests.
     */
    private final Events events = new Events();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void handshakeGivesTheUnitIdentityAndTelemetry() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        app.getSessionManager().saveDevice(new SessionDevice(UnitHost.ADDRESS, "DXL49"));
        UnitHost host = new UnitHost(new FakeUnit("DXL49"));
        // Registered before the service starts so that events posted during the handshake are not
        // missed.
        EventBus.getDefault().register(events);

        BluetoothService service = host.createServices();
        // Calls onStartCommand directly with start id 1 instead of going through startService.
        service.onStartCommand(new Intent(app, BluetoothService.class), 0, 1);
        // Runs everything queued on the main looper, including the handshake, before the identity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        SignalManufactureData identity = (SignalManufactureData) events.received.get("signal_manufacture");
        assertNotNull(identity);
        assertEquals(SignalType.DXL49, identity.getSignalType());
        assertEquals(1, service.getDeviceStateCode());

        // Sends command 1 with Units.cmdNeg1_1; the type_telemetry event checked next comes from
        // its reply.
        service.sendMessage((byte) 1, Units.cmdNeg1_1);
        shadowOf(Looper.getMainLooper()).idle();

        Telemetry telemetry = (Telemetry) events.received.get("type_telemetry");
        assertNotNull(telemetry);
        assertEquals(1, telemetry.getHeaderByte());
        // no alarm on a unit just connected
        assertFalse(telemetry.getGpsValid());
        // The voltage must read 55.751244, checked to within 1e-6.
        assertEquals(55.751244, telemetry.getVoltage(), 1e-6);
    }

    @Test
    public void armingTheUnitPostsAnEventNotification() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        app.getSessionManager().saveDevice(new SessionDevice(UnitHost.ADDRESS, "DXL49"));
        UnitHost host = new UnitHost(new FakeUnit("DXL49"));
        EventBus.getDefault().register(events);
        // A shadow of the application's notification manager, so posted notifications can be read
        // back by id.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        BluetoothService service = host.createServices();
        service.onStartCommand(new Intent(app, BluetoothService.class), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The connection status uses id Integer.MAX_VALUE. The event notification uses the
        // settings' notification id, which must stay empty until an event arrives.
        Notification status = notifications.getNotification(Integer.MAX_VALUE);
        assertEquals(app.getString(R.string.manage_device_state_connect), status.extras.getString(Notification.EXTRA_TEXT));
        assertNull(notifications.getNotification(app.getSettingManager().getNotificationId()));

        // cmd1_1Alt yields telemetry whose event byte at index 1 is 1, which must post an event
        // notification.
        service.sendMessage((byte) 1, Units.cmd1_1Alt);
        shadowOf(Looper.getMainLooper()).idle();

        Telemetry telemetry = (Telemetry) events.received.get("type_telemetry");
        assertEquals(1, telemetry.getEventData()[1]);
        Notification event = notifications.getNotification(app.getSettingManager().getNotificationId());
        assertNotNull(event);
        assertEquals(EventUtil.getEventName(telemetry.getEventData()[1], app), event.extras.getString(Notification.EXTRA_TITLE));
        // The notification's time must be the telemetry's date, not the moment it was posted.
        assertEquals(telemetry.getDate().getTime(), event.when);
        // Exactly two notifications (status and event), so arming posts no others.
        assertEquals(2, notifications.getAllNotifications().size());
    }

    public static class Events {
        /**
         * ConcurrentHashMap, because EventBus may call onReceive on a different thread from the
         * one the test reads on.
         */
        final Map<String, Object> received = new ConcurrentHashMap<>();

        @Subscribe
        public void onReceive(ReceiveDateEvent event) {
            // An event carrying both payloads is stored as identity, and events without a type or
            // payload are dropped.
            if (event.getType() != null && event.getSignalManufactureData() != null) {
                received.put(event.getType(), event.getSignalManufactureData());
            } else if (event.getType() != null && event.getTelemetry() != null) {
                received.put(event.getType(), event.getTelemetry());
            }
        }
    }
}
