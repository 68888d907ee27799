/*
 * Shows a device's last reported position on an OpenStreetMap view, with an address line and event
 * status. Unless map-only mode is chosen, it also shows a skin fragment and a status line.
 * initContent reads the starting telemetry from the intent, builds the views and sets up the map.
 * receivedData then takes each accepted update, redraws the views and moves the marker. While
 * goHome holds, a Timer sends a request every three seconds; it is started on resume or on a
 * device type update and stopped on pause.
 */
package ru.melritra.pan.pandorabt.activity.basic;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.StorageUtils;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.compass.CompassOverlay;
import org.osmdroid.views.overlay.compass.InternalCompassOrientationProvider;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.skins.BaseSkinFragment;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.task.GetLocationAsyncTask;
import ru.melritra.pan.pandorabt.view.holder.StatusLineHolder;

public class MapActivity extends BasicActivity {

    TextView status;
    TextView date;
    ImageView modeIcon;
    TextView position;
    FrameLayout skinContainer;
    View statusLine;
    MapView mapView;
    FloatingActionButton searchButton;

    private boolean isMapReady = false;
    private GetLocationAsyncTask locationTask;
    private BaseSkinFragment skinFragment;
    private StatusLineHolder statusLineHolder;
    private Gson gson;
    private Marker locationMarker;
    private IMapController mapController;
    /**
     * Blocks re-entry into updateMapPosition; it is set and cleared within one synchronous call.
     */
    private boolean isUpdatingLocation = false;
    /**
     * Latest accepted telemetry; a pause in live mode sets it to null, and the search button then
     * does nothing until new data arrives.
     */
    Telemetry telemetry;
    /**
     * Mode flags read from the intent extras: isUpdateMap allows live updates and polling, and
     * isOnlyMap hides the status line and skin and leaves skinFragment and statusLineHolder null.
     */
    boolean isUpdateMap;
    boolean isOnlyMap;

    private Timer updateTimer;
    /**
     * Starts at defaultZoom and follows the user's zooms through onZoom, so recentering keeps the
     * zoom the user chose.
     */
    private double zoomLevel;
    private double defaultZoom = 18;
    private double minZoom = 4.0;
    private double maxZoom = 18.0;
    private final long updateInterval = 3000l;
    /**
     * Last scroll offset seen by onScroll; both values at zero mean no reference offset has been
     * recorded yet.
     */
    private int lastScrollX;
    private int lastScrollY;
    private boolean autoCenter;
    /**
     * Created with the activity on the main thread, so marker animation frames run on that thread.
     */
    private Handler handler = new Handler();


    /**
     * Sets up the search button, the tile source, the zoom limits, the compass and the marker,
     * then draws the first position. The scroll listener is added only after that first centering,
     * so the first centering cannot turn auto-centering off.
     */
    private void setTitleFromActivityLabel() {
        searchButton.setOnClickListener(view -> {
            if (telemetry != null && mapView != null) {
                resetScrollState();
                updateMapPosition(mapView, telemetry);
            }
        });
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        // mapController must be set before updateMapPosition below, because centerMap returns
        // early while it is null.
        mapController = mapView.getController();
        mapView.setMultiTouchControls(true);
        mapController.setZoom(zoomLevel);
        mapView.setMaxZoomLevel(maxZoom);
        mapView.setMinZoomLevel(minZoom);

        CompassOverlay compassOverlay = new CompassOverlay(MapActivity.this, new InternalCompassOrientationProvider(MapActivity.this), mapView);
        compassOverlay.enableCompass();
        mapView.getOverlays().add(compassOverlay);
        setupLocationMarker();
        autoCenter = true;
        updateMapPosition(mapView, telemetry);
        mapView.addMapListener(new MapListener() {

            // A scroll made by the user turns off auto-centering on the device
            @Override
            public boolean onScroll(ScrollEvent event) {
                // After a reset there is no reference offset, so the first event only records one;
                // for example, (120, 40) is stored and nothing else changes.
                if (lastScrollX == 0 && lastScrollY == 0) {
                    lastScrollX = event.getX();
                    lastScrollY = event.getY();
                    return false;
                }
                // An event at the origin clears the reference, so the next event is handled as a
                // first one again.
                if (event.getX() == 0 && event.getY() == 0) {
                    lastScrollX = 0;
                    lastScrollY = 0;
                    return false;
                }
                // Only a change from the stored offset counts as a pan: (120, 40) followed by
                // (130, 40) sets autoCenter to false, while a repeated (120, 40) does not.
                if (lastScrollX != event.getX() || lastScrollY != event.getY()) {
                    lastScrollX = event.getX();
                    lastScrollY = event.getY();
                    autoCenter = false;
                }
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                zoomLevel = event.getZoomLevel();
                return false;
            }
        });
    }

    /**
     * Prepares the marker without adding it; updateLocationMarker adds it to the overlays when the
     * first position arrives.
     */
    private void setupLocationMarker() {
        locationMarker = new Marker(mapView);
        // Anchors the icon at its bottom centre, so its tip sits on the position.
        locationMarker.setAnchor(0.5f, 1f);
        // Uses the themed device icon when the theme attribute resolves to a drawable, and
        // otherwise the blue default.
        locationMarker.setIcon(ContextCompat.getDrawable(MapActivity.this,
                ThemeResUtil.getThemeResourceId(R.attr.device_on_map, MapActivity.this)) != null
                ? ContextCompat.getDrawable(MapActivity.this, ThemeResUtil.getThemeResourceId(R.attr.device_on_map, MapActivity.this))
                : ContextCompat.getDrawable(MapActivity.this, R.drawable.device_on_map_blue));
        locationMarker.setRotation(0.0f);
        locationMarker.setFlat(true);
        // Returning false leaves a tap on the marker unconsumed.
        locationMarker.setOnMarkerClickListener((marker, mapView) -> false);
    }

    /**
     * Looks up the status line views by id from the window root; this is called only when the
     * status line is shown.
     */
    private void setupStatusLine() {
        statusLineHolder = new StatusLineHolder(this, getWindow().getDecorView().getRootView(),
                R.id.connectionType,
                R.id.connectionLevel,
                R.id.weather,
                R.id.outTempValue,
                R.id.smsOn,
                R.id.callOn,
                R.id.trackingOn,
                R.id.autostartOn,
                R.id.webastoOn
        );
    }

    private void resetScrollState() {

        lastScrollX = 0;
        lastScrollY = 0;
        autoCenter = true;
    }

    /**
     * A cancelled Timer cannot be scheduled again, so any old timer is stopped and a new one is
     * made; this also keeps at most one polling timer running.
     */
    private void startUpdates() {
        stopUpdates();
        updateTimer = new Timer();
        updateTimer.schedule(new UpdateTimerTask(), 0, updateInterval);
    }

    private void stopUpdates() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    @Override
    protected boolean goHome() {
        // True only while the activity is active, the status is 1 and live updates were requested;
        // it gates both starting the timer and each tick of it.
        return (isActive() && getStatus() == 1 && isUpdateMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending address lookup, so its callback does not run after destruction.
        if (locationTask != null && !locationTask.isCancelled()) {
            locationTask.cancel(true);
            locationTask = null;
        }
        // Removing every queued callback ends a marker animation that is still running.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getNavigator2().navigateHome(context);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // In live mode the stored telemetry is dropped, so a resume does not redraw stale data and
        // polling stops until the activity resumes.
        if (isUpdateMap) {
            telemetry = null;
            stopUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        configureOsmdroid(context);
        resetScrollState();
        // updateSkin ignores null, so after a pause in live mode the skin keeps its last state.
        if (!isOnlyMap)
            updateSkin(telemetry);

        if (goHome()) {
            startUpdates();
        }
    }

    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent event) {
        super.onServiceUpdateEvent(event);
        switch (event.getType()) {
            // On a device type update, polling starts when goHome holds, and startUpdates replaces
            // any timer already running.
            case "device_type":
                if (goHome()) {
                    startUpdates();
                }
                break;
        }
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        switch (event.getType()) {
            case "type_telemetry":
                // Only non-null telemetry with state 1 is accepted, and only in live mode; any
                // other update leaves the display unchanged.
                if (event.getTelemetry() != null && event.getTelemetry().getState() == 1 && isUpdateMap) {
                    telemetry = event.getTelemetry();
                    if (!isOnlyMap) {
                        updateInfoViews(telemetry);
                        updateStatusLine(telemetry);
                        updateSkin(telemetry);
                    }
                    updateMapPosition(mapView, telemetry);
                }
                break;
        }
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    /**
     * skinFragment is null in map-only mode, so callers check isOnlyMap before calling this.
     */
    private void updateSkin(Telemetry telemetry) {
        if (telemetry == null) {
            return;
        }
        skinFragment.applyTelemetry(telemetry);
    }

    private void updateStatusLine(Telemetry telemetry) {
        if (telemetry != null) {
            statusLineHolder.updateStatus(telemetry);
        }
    }

    /**
     * The first position places the marker directly and adds it to the overlays; later positions
     * animate it from where it is.
     */
    private void updateLocationMarker(GeoPoint newPosition) {
        if (!mapView.getOverlays().contains(locationMarker)) {
            locationMarker.setPosition(newPosition);
            mapView.getOverlays().add(locationMarker);
            mapView.invalidate();
        } else {
            animateMarkerTo(newPosition);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map);
        configureOsmdroid(this);

        gson = new Gson();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The telemetry and mode flags come from intent extras, which a recreated activity still
        // holds; the telemetry arrives as JSON.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String telJson = extras.getString("telemetry");
            // Gson returns null for a null JSON string, and the check below then ends the
            // activity.
            telemetry = gson.fromJson(telJson, Telemetry.class);
            isUpdateMap = extras.getBoolean("updateMap");
            isOnlyMap = extras.getBoolean("onlyMap");
        } else {
            telemetry = null;
        }
        // Without telemetry there is nothing to show, so the activity finishes before any view or
        // map setup.
        if (telemetry == null) {
            finish();
            return;
        }
        zoomLevel = defaultZoom;
        if (isOnlyMap) {
            statusLine.setVisibility(View.GONE);
            skinContainer.setVisibility(View.GONE);
        } else {
            statusLine.setVisibility(View.VISIBLE);
            skinContainer.setVisibility(View.VISIBLE);
            // The skin type comes from the saved settings, and the new fragment replaces whatever
            // the container holds.
            skinFragment = BaseSkinFragment.createSkin(Application.getInstance().getSettingManager().getSkinType());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.skinContainer, skinFragment);
            transaction.commit();
            setupStatusLine();
            updateStatusLine(telemetry);
        }
        setTitleFromActivityLabel();
        updateInfoViews(telemetry);
    }

    private void updateInfoViews(Telemetry telemetry) {
        // Expects a non-null date and event data of at least two bytes, since byte 1 selects the
        // description and the icon.
        date.setText(DateUtil.formatDate(
                telemetry.getDate().getTime(),
                "dd MMMM HH:mm"));
        status.setText(EventUtil.getEventDescription(telemetry.getEventData()[1],
                telemetry.getGpsValid(), telemetry.getPanicActive(), telemetry.getChargeOn(), this));
        status.setTextColor(telemetry.getGpsValid() || Units.isKnownCommandFrame(telemetry.getEventData())
                ? ThemeResUtil.getThemeColor(R.attr.colorAttention, this)
                : ThemeResUtil.getThemeColor(R.attr.pandora_title_text_color, this));
        int iconId = EventUtil.getEventIcon(telemetry.getEventData(), context);
        // When byte 1 is 0x14, the map icon is shown, in its disabled form when getVoltage and
        // getTemperature are both 0; any other value uses the event's own icon.
        modeIcon.setImageResource(telemetry.getEventData()[1] == 0x14 ?
                telemetry.getVoltage() != 0 || telemetry.getTemperature() != 0 ?  R.drawable.ic_map :  R.drawable.ic_map_disable : iconId);
    }

    public void configureOsmdroid(Context context) {
        // Loads the osmdroid settings from the default preferences, sends the package name as the
        // tile request user agent and sets the storage base path for cached tiles.
        Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context));
        Configuration.getInstance().setUserAgentValue(getPackageName());
        Configuration.getInstance().setOsmdroidBasePath(StorageUtils.getStorage());
    }


    private void updateMapPosition(MapView map, Telemetry telemetry) {
        // The telemetry's getVoltage and getTemperature values serve as latitude and longitude
        // here and below.
        if (telemetry != null && map != null && !isUpdatingLocation) {
            isUpdatingLocation = true;
            startLocationLookup(telemetry.getVoltage(),
                    telemetry.getTemperature());
            // The map recentres only while autoCenter holds; the marker moves either way.
            if (autoCenter) {
                centerMap(true, 0x0A, new GeoPoint(telemetry.getVoltage(),
                        telemetry.getTemperature()));
            }
            updateLocationMarker(new GeoPoint(telemetry.getVoltage(),
                    telemetry.getTemperature()));
            isUpdatingLocation = false;
        }
    }

    private void startLocationLookup(double latitude, double longitude) {
        // Cancels any earlier lookup that is still running, so only the newest position's address
        // is shown.
        if (locationTask != null && !locationTask.isCancelled()) {
            locationTask.cancel(true);
            locationTask = null;
        }
        locationTask = new GetLocationAsyncTask(latitude, longitude,
                address -> {
                    // The callback can arrive after the activity is destroyed, so it writes the
                    // address only while the activity exists.
                    if (!isDestroyed()) {
                        position.setText(address);
                    }
                });
        locationTask.execute();
    }

    /**
     * Stops any running map animation, applies the stored zoom again and centres on the first
     * point; at least one point must be passed.
     */
    private void centerMap(boolean xyCenter, int animationDurationMilliseconds, GeoPoint... points) {
        if (mapController == null) {
            return;
        }

        mapController.stopAnimation(true);
        mapController.setZoom(zoomLevel);
        mapController.setCenter(points[0]);
        mapView.invalidate();
    }

    // Moves the marker linearly from its current position to the new one over one second
    private void animateMarkerTo(GeoPoint finalPosition) {
        if (locationMarker == null) {
            return;
        }
        // Clearing the queue stops an animation still in progress, so the new one starts from
        // wherever the marker now is.
        handler.removeCallbacksAndMessages(null);
        final Interpolator interpolator = new LinearInterpolator();
        long start = SystemClock.uptimeMillis();
        Projection proj = mapView.getProjection();
        // Projects the marker to screen pixels and back, so the start is the geo point under the
        // marker's pixel at the current projection.
        Point startPoint = proj.toPixels((IGeoPoint) locationMarker.getPosition(), (Point) null);
        IGeoPoint startPosition = proj.fromPixels(startPoint.x, startPoint.y);
        final long duration = 1000;
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Each frame blends the start and end by t = elapsed / 1000: at 500 ms a latitude
                // moving from 55.0 to 55.2 is 55.1.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * finalPosition.getLongitude() + (1 - t)
                        * startPosition.getLongitude();
                double lat = t * finalPosition.getLatitude() + (1 - t)
                        * startPosition.getLatitude();

                locationMarker.setPosition(new GeoPoint(lat, lng));
                // Frames repeat every 15 ms until t reaches 1, which is about 67 frames for one
                // second.
                if (t < 1.0) {
                    handler.postDelayed(this, 15);
                }
                mapView.postInvalidate();
            }
        });
    }

    /**
     * Runs on the Timer's background thread, and each tick sends the request only while goHome
     * holds.
     */
    private class UpdateTimerTask extends TimerTask {

        @Override
        public void run() {
            if (goHome()) {
                sendData((byte) 1, Units.cmdNeg1_1);
            }
        }
    }
}
