/*
 * Shows an immobilizer screen that polls the connected device through a ServiceHandler and places
 * beacon and relay markers around a vehicle image according to their reported signal flags. While
 * connected, a Timer sends command byte 3 every four seconds, and each telemetry event moves the
 * BeaconView and RelayView markers and replaces the connection placeholder with the drawing. The
 * drawing is built once, after the first layout pass, because every radius and position comes from
 * the measured view size. Connection events and onResume bring back the placeholder with the
 * current link state, and onPause stops polling.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.dialog.BeaconInfoDialog;
import ru.melritra.pan.pandorabt.dialog.RelayInfoDialog;
import ru.melritra.pan.pandorabt.dialog.RenameDialog;
import ru.melritra.pan.pandorabt.entity.Beacon;
import ru.melritra.pan.pandorabt.entity.ImmobilizerTelemetry;
import ru.melritra.pan.pandorabt.entity.Message;
import ru.melritra.pan.pandorabt.entity.Relay;
import ru.melritra.pan.pandorabt.fragment.skins.DeviceSkin;
import ru.melritra.pan.pandorabt.helper.ServiceHandler;
import ru.melritra.pan.pandorabt.helper.TelemetryUtil;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.view.BeaconView;
import ru.melritra.pan.pandorabt.view.Pulse;
import ru.melritra.pan.pandorabt.view.RelayView;
import ru.melritra.pan.pandorabt.view.draw.CenterArcView;
import ru.melritra.pan.pandorabt.view.draw.CenterCircleView;
import ru.melritra.pan.pandorabt.view.draw.LineView;
import ru.melritra.pan.pandorabt.view.radar.RadarView;

public class TokenAndRelayFragment extends AbstractFragment {

  /**
   * Measured size of the fragment root, set in the first global layout pass and zero until then.
   */
  private int width, height;

  /**
   * Screen centre from integer halves of width and height, e.g. width 1080 gives centerX 540;
   * every circle, arc, line and marker position is anchored here.
   */
  private float centerX, centerY;
  /**
   * Polling timer; at most one exists because startUpdateTimer cancels the previous one before
   * creating a new one.
   */
  private Timer updateTimer;
  /**
   * Markers are created once per layout and indexed by position in the telemetry lists, so the
   * i-th relay or beacon in a packet goes to view i.
   */
  private ArrayList<RelayView> relayViews;
  private ArrayList<BeaconView> beaconViews;

  private CenterCircleView centerCircleView;
  private CenterArcView outerArcView;
  private CenterArcView innerArcView;
  private CenterArcView bottomArcView;

  /**
   * Gap between the half-width and third-width circles, e.g. 540 - 360 = 180 for width 1080; used
   * as the marker size and in the position math.
   */
  private int ringRadius;

  /**
   * Runs on the Timer's background thread; it reads serviceHandler once so the null check and the
   * call use the same reference, then sends command byte 3 with an empty payload.
   */
  private class UpdateTimerTask extends TimerTask {
    @Override
    public void run() {
      ServiceHandler handler = serviceHandler;
      if (handler != null) {
        handler.sendData((byte) 3, new byte[0]);
      }
    }
  }

  /**
   * Package-private so TokenAndRelayFragment_ViewBinding can assign these four views; parentLayout
   * holds the drawing and updateLayout the connection placeholder.
   */
  RelativeLayout parentLayout;

  RelativeLayout updateLayout;

  TextView connectionStateTextView;

  Pulse pulseBt;

  @Override
  protected void initView(Bundle savedInstanceState) {
    pulseBt.setImageResource(ThemeResUtil.resolveResourceId(R.attr.blPulseDrawable, getContext()));
    // Tapping the pulse restarts polling when connected, or requests a connection only at level 0;
    // at any other level the tap does nothing.
    pulseBt.setOnClickListener(v -> {
      if (isConnected()) {
        startUpdateTimer();
      } else if (serviceHandler.getLevel() == 0){
        serviceHandler.connect();
      }
    });
    initViews();
  }

  private void initViews() {
    // Measured sizes are zero before layout, so building waits for the first global layout; the
    // listener removes itself first so the views are added only once.
    getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        height = getView().getMeasuredHeight();
        width = getView().getMeasuredWidth();
        centerX = width / 2;
        centerY = height / 2;

        // Size passed to the centre circle and radar: half the width plus the ring gap, e.g. 540 +
        // (540 - 360) = 720 for width 1080.
        int rotateWidthControlItem = width / 2 + (width / 2 - width / 3);

        centerCircleView = new CenterCircleView(getContext(), rotateWidthControlItem, (int) centerX, (int) centerY,
            ThemeResUtil.resolveColor(R.attr.background_color, getContext()),
            0, ThemeResUtil.resolveColor(R.attr.pandora_dark_color, getContext()));

        // The outer and bottom arcs use half the width and the inner arc a third; applyTelemetry
        // reads these radii back to place the markers.
        outerArcView = new CenterArcView(getContext(), width / 2, (int) centerX, (int) centerY,
            180f, 180f, ThemeResUtil.resolveColor(R.attr.pandora_color, getContext()), 100,
            ThemeResUtil.resolveColor(R.attr.pandora_dark_color, getContext()));

        innerArcView = new CenterArcView(getContext(), width / 3, (int) centerX, (int) centerY,
            0, 180f, ThemeResUtil.resolveColor(R.attr.pandora_color, getContext()), 50,
            ThemeResUtil.resolveColor(R.attr.pandora_dark_color, getContext()));

        bottomArcView = new CenterArcView(getContext(), width / 2, (int) centerX, (int) centerY,
            0, 180f, ThemeResUtil.resolveColor(R.attr.pandora_color, getContext()), 50,
            ThemeResUtil.resolveColor(R.attr.pandora_dark_color, getContext()));

        // Children are added in drawing order, so later views (radar, line, vehicle image,
        // markers) are drawn over the circles and arcs.
        parentLayout.addView(centerCircleView);
        parentLayout.addView(outerArcView);
        parentLayout.addView(innerArcView);
        parentLayout.addView(bottomArcView);

        RadarView radarView = new RadarView(getContext());
        radarView.setup(width, height, rotateWidthControlItem);
        parentLayout.addView(radarView);

        // Horizontal line from x 0 to the full width at centerY.
        LineView lineView = new LineView(getContext(), ThemeResUtil.resolveColor(R.attr.pandora_dark_color,
            getContext()), 2, 0, (int) centerY, width, (int) centerY);
        parentLayout.addView(lineView);

        addSkinView();
        addBeaconAndRelayViews();
      }
    });
  }

  private void addSkinView() {
    // The skin comes from the application settings; a skin that none of these branches covers adds
    // no image at all.
    DeviceSkin deviceSkin = Application.getInstance().getSettings().getDeviceSkin();
    ImageView carBody = new ImageView(getContext());
    // One LayoutParams, half the screen wide and centred (-1 is RelativeLayout.TRUE), is shared by
    // the body and every door, so the door images lie exactly over the body.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    carBody.setLayoutParams(layoutParams);
    // Only the sedan skin gets separate door images, all in the closed state; the other skins show
    // a single body image.
    if (deviceSkin == DeviceSkin.SEDAN) {
      carBody.setImageResource(ThemeResUtil.resolveResourceId(R.attr.car_body, getContext()));
      ImageView frontLeftDoor = new ImageView(getContext());
      ImageView frontRightDoor = new ImageView(getContext());
      ImageView backLeftDoor = new ImageView(getContext());
      ImageView backRightDoor = new ImageView(getContext());
      frontLeftDoor.setImageResource(ThemeResUtil.resolveResourceId(R.attr.door_front_left_closed, getContext()));
      frontRightDoor.setImageResource(ThemeResUtil.resolveResourceId(R.attr.door_front_right_closed, getContext()));
      backLeftDoor.setImageResource(ThemeResUtil.resolveResourceId(R.attr.door_back_left_closed, getContext()));
      backRightDoor.setImageResource(ThemeResUtil.resolveResourceId(R.attr.door_back_right_closed, getContext()));

      frontLeftDoor.setLayoutParams(layoutParams);
      frontRightDoor.setLayoutParams(layoutParams);
      backRightDoor.setLayoutParams(layoutParams);
      backLeftDoor.setLayoutParams(layoutParams);

      parentLayout.addView(carBody);
      parentLayout.addView(frontLeftDoor);
      parentLayout.addView(frontRightDoor);
      parentLayout.addView(backRightDoor);
      parentLayout.addView(backLeftDoor);
    } else if (deviceSkin == DeviceSkin.MOTORCYCLE) {
      carBody.setImageResource(ThemeResUtil.resolveResourceId(R.attr.bike_body, getContext()));
      parentLayout.addView(carBody);
    } else if (deviceSkin == DeviceSkin.AVT) {
      carBody.setImageResource(ThemeResUtil.resolveResourceId(R.attr.avt_body, getContext()));
      parentLayout.addView(carBody);
    } else if (deviceSkin == DeviceSkin.JET_SKI) {
      carBody.setImageResource(ThemeResUtil.resolveResourceId(R.attr.jet_ski_body, getContext()));
      parentLayout.addView(carBody);
    } else if (deviceSkin == DeviceSkin.SNOWMOBILE) {
      carBody.setImageResource(ThemeResUtil.resolveResourceId(R.attr.snowmobile_body, getContext()));
      parentLayout.addView(carBody);
    }
  }

  private void addBeaconAndRelayViews() {
    beaconViews = new ArrayList<>();

    ringRadius = width / 2 - width / 3;

    // One BeaconView is created for every possible beacon up front; applyTelemetry only shows,
    // hides and moves them.
    for (int i = 0; i < Units.BEACON_COUNT; i++) {
      BeaconView beaconView = new BeaconView(parentLayout, i, getContext(), ringRadius, ringRadius,
          (view, beacon, number) ->
              BeaconInfoDialog.newInstance(beacon, number, (bcn, command, num) -> {
                // Dialog command 0 sends a packet to the beacon and command 1 opens renaming; any
                // other command is ignored.
                if (command == 0) {
                  // The packet is the address, byte 8, then BEACON_COMMAND_DATA, sent under
                  // command byte 4. array() returns all 10 bytes, so unwritten bytes stay zero,
                  // and put throws BufferOverflowException if the parts exceed 10.
                  ByteBuffer message = ByteBuffer.allocate(10);
                  message.put(bcn.getAddress());
                  message.put((byte) 8);
                  message.put(Units.BEACON_COMMAND_DATA);
                  serviceHandler.sendData((byte) 4, message.array());
                } else if (command == 1) {
                  // The rename label is 1-based: beacon index 0 is offered as the localized beacon
                  // text followed by 1.
                  RenameDialog.newInstance(Converter.addressToString(bcn.getAddress()), getString(R.string.text_beacon) + " " + (num + 1))
                      .show(getFragmentManager(), RenameDialog.TAG);
                }
              })
                  .show(getFragmentManager(), BeaconInfoDialog.TAG)
      );

      beaconViews.add(beaconView);
    }

    relayViews = new ArrayList<>();

    // Relays are set up like the beacons, but their dialog handles only command 0, which opens
    // renaming.
    for (int i = 0; i < Units.RELAY_COUNT; i++) {
      RelayView relayView = new RelayView(parentLayout, getContext(), i, ringRadius, ringRadius,
          (view, relay, number) ->
              RelayInfoDialog.newInstance(relay, number,
                  (rly, command, num) -> {
                    if (command == 0) {
                      RenameDialog.newInstance(Converter.addressToString(rly.getAddress()),
                          getString(R.string.text_relay) + " " + (num + 1))
                          .show(getFragmentManager(), RenameDialog.TAG);
                    }
                  })
                  .show(getFragmentManager(), RelayInfoDialog.TAG)
      );

      relayViews.add(relayView);
    }
  }

  /**
   * Called when telemetry arrives: it reveals the drawing, hides the placeholder and stops the
   * pulse animation.
   */
  private void showParentLayout() {
    parentLayout.setVisibility(View.VISIBLE);
    updateLayout.setVisibility(View.GONE);
    pulseBt.stop();
  }

  private void startUpdateTimer() {
    // Cancel before creating: a cancelled Timer cannot be rescheduled, and without the cancel two
    // timers would poll at once.
    stopUpdateTimer();
    updateTimer = new Timer();
    // The first request goes out at once (delay 0), then every 4000 ms.
    updateTimer.schedule(new UpdateTimerTask(), 0, 4000);
  }

  private void stopUpdateTimer() {
    if (updateTimer != null) {
      updateTimer.cancel();
      updateTimer = null;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_immobilizer;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Polling stops while the fragment is paused; onResume restarts it if the device is still
    // connected.
    stopUpdateTimer();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isConnected()) {
      startUpdateTimer();
    }
    // Always returns to the placeholder; the drawing comes back only when the next telemetry event
    // reaches handleTelemetry.
    showUpdateLayout();
  }

  @Override
  public int getTitleResId() {
    return R.string.drawer_item_imm;
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receivedData(ReceiveDateEvent event) {
    // Only immobilizer telemetry and received messages are handled; other event types are ignored.
    switch (event.getType()) {
      case "type_imm_telem":
        handleTelemetry(event.getImmobilizerTelemetry());
        break;
      case "receive_message":
        handleMessage(event.getMessage());
        break;
    }
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receivedServiceEvent(ServiceUpdateEvent event) {
    switch (event.getType()) {
      // Any connection change drops back to the placeholder showing the new state; device_type
      // also resumes polling when connected.
      case "TRY_CONNECT":
      case "GAT_CON":
      case "GAT_DISCON":
      case "SET_COM_PORT":
        showUpdateLayout();
        break;
      case "device_type":
        if (isConnected()) {
          startUpdateTimer();
        }
        showUpdateLayout();
        break;
    }
  }

  private void showUpdateLayout() {
    parentLayout.setVisibility(View.GONE);
    updateLayout.setVisibility(View.VISIBLE);
    updateConnectionState();
  }

  private void updateConnectionState() {
    // Level 0 shows as disconnected, 1 as connecting and 2 as connected; any other level leaves
    // the text and the pulse unchanged.
    switch (serviceHandler.getLevel()) {
      case 0:
        connectionStateTextView.setText(R.string.text_bl_state_disconnected);
        pulseBt.stop();
        break;
      case 1:
        connectionStateTextView.setText(R.string.text_bl_state_connecting);
        pulseBt.start();
        break;
      case 1<<1:
        connectionStateTextView.setText(R.string.text_bl_state_connected);
        pulseBt.start();
        break;
    }
  }

  protected boolean isConnected() {
    // Needs both an active service and status 1; the level alone does not count as connected.
    return serviceHandler.isActive() && serviceHandler.getStatus() == 1;
  }

  private void handleTelemetry(ImmobilizerTelemetry telemetry) {
    applyTelemetry(telemetry);
    showParentLayout();
  }

  /**
   * Relies on the layout pass having run, since it reads the marker lists and the circle and arc
   * radii created there.
   */
  private void applyTelemetry(ImmobilizerTelemetry telemetry) {
    // Everything is hidden first, so markers missing from this packet disappear and only the
    // entries present are shown again.
    for(BeaconView bv: beaconViews){
      bv.hide();
    }
    for(RelayView rv: relayViews){
      rv.hide();
    }
    for(Beacon beacon : telemetry.getBeacons()){
      // The position in the telemetry list selects the view, so the list must not hold more
      // entries than BEACON_COUNT or get throws IndexOutOfBoundsException.
      BeaconView bv = beaconViews.get(telemetry.getBeacons().indexOf(beacon));
      bv.setBeacon(beacon);
      // two signal flags combined into a level from 0 to 3
      byte midRfLevel = (byte)((beacon.getSignal().isHighBit() ? 1 : 0) * 2 + (beacon.getSignal().isLowBit() ? 1 : 0));
      // Example: a high bit that is set and a low bit that is clear give level 2. updateLayout
      // takes the Y coordinate first, then X, both from TelemetryUtil using the bottom arc radius.
      bv.updateLayout((int)TelemetryUtil.getBeaconY(midRfLevel, telemetry.getBeacons().indexOf(beacon),
          centerY, ringRadius, centerCircleView.getRadius(), bottomArcView.getRadius(), innerArcView.getRadius()),
          (int)TelemetryUtil.getBeaconX(midRfLevel, telemetry.getBeacons().indexOf(beacon), centerX, ringRadius,
          centerCircleView.getRadius(), bottomArcView.getRadius(), innerArcView.getRadius()));
      bv.show();
    }
    for(Relay rele : telemetry.getRelays()){
      RelayView rv = relayViews.get(telemetry.getRelays().indexOf(rele));
      rv.setRelay(rele);
      // Relays use only the high signal bit, so their level is 0 or 1, and they are placed with
      // the outer arc radius instead of the bottom one.
      byte midRfLevel = (byte)(rele.getSignal().isHighBit() ? 1 : 0);
      rv.updateLayout((int)TelemetryUtil.getRelayY(midRfLevel, telemetry.getRelays().indexOf(rele), centerY,
          ringRadius, centerCircleView.getRadius(), outerArcView.getRadius(), innerArcView.getRadius()),
          (int)TelemetryUtil.getRelayX(midRfLevel, telemetry.getRelays().indexOf(rele), centerX, ringRadius,
          centerCircleView.getRadius(), outerArcView.getRadius(), innerArcView.getRadius()));
      rv.show();
    }
  }

  private void handleMessage(Message message) {
    Converter.bytesToNumber(message.getHeader(), ByteOrder.LITTLE_ENDIAN);
  }

}
