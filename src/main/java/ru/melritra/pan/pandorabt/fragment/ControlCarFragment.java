/*
 * Drives the main car-control screen. It shows a waiting layout until a telemetry frame with
 * header byte 1 arrives over the event bus, then fills the status texts, alarm counter, buttons,
 * status line, skin and SIM selector from that frame and shows the car layout. While connected, a
 * Timer sends a poll request every 5 seconds unless a button command is in progress. Connection
 * events or rejected frames clear the telemetry and return the screen to the waiting layout.
 * Button presses, SIM selection and the poll all send their bytes through serviceHandler2, the
 * host activity, which is held only between onAttach and onDetach.
 */
package ru.melritra.pan.pandorabt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.dialog.SelectIntSettingListDialog;
import ru.melritra.pan.pandorabt.dialog.SelectSimListDialog;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.skins.BaseSkinFragment;
import ru.melritra.pan.pandorabt.helper.DateUtil;
import ru.melritra.pan.pandorabt.helper.EventUtil;
import ru.melritra.pan.pandorabt.helper.ServiceHandler;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.map.MapHelper;
import ru.melritra.pan.pandorabt.view.Pulse;
import ru.melritra.pan.pandorabt.view.holder.MainControlButtonsHolder;
import ru.melritra.pan.pandorabt.view.holder.StatusLineHolder;

public class ControlCarFragment extends AbstractFragment {
    /**
     * Second reference to the host activity; the timer task reads it on a background thread and
     * checks it for null first.
     */
    private ServiceHandler serviceHandler2;
    private SelectSimListDialog simDialog;
    private MainControlButtonsHolder controlButtonsHolder;
    private StatusLineHolder statusLineHolder;
    @BindView(R.id.carLayout)
    RelativeLayout carLayout;
    @BindView(R.id.updateLayout)
    RelativeLayout updateLayout;
    @BindView(R.id.connectionStateTextView)
    TextView connectionStateTextView;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.subStatus)
    TextView subStatus;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.loader)
    RingProgressBar loader;
    @BindView(R.id.modeIcon)
    ImageView modeIcon;
    @BindView(R.id.carPanel)
    RelativeLayout carPanel;
    @BindView(R.id.skinContainer)
    FrameLayout skinContainer;
    @BindView(R.id.selectSim)
    RelativeLayout selectSim;
    @BindView(R.id.currentSimText)
    TextView currentSim;

    @BindView(R.id.totalAlarmCountCircle)
    ImageView totalAlarmCountCircle;

    @BindView(R.id.totalAlarmCount)
    TextView totalAlarmCountText;

    @BindView(R.id.pulseBt)
    Pulse pulseBt;

    /**
     * Last accepted telemetry frame, null while the waiting layout is shown; the map and SIM click
     * handlers do nothing without it.
     */
    private Telemetry telemetry;

    private boolean active = true;

    private Timer updateTimer;
    private BaseSkinFragment skinFragment;
    /**
     * Position of the ring loader in percent, stepped by 5 and wrapped to 0 after reaching 100.
     */
    private int progress;
    private Disposable loaderDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            serviceHandler2 = (ServiceHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ServiceHandler");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        serviceHandler2 = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control;
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_item_control;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the screen is paused; onResume restarts it only if the link is
        // still up.
        stopUpdateTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        // The buttons' commands may have been changed in the settings meanwhile.
        controlButtonsHolder.setupButtons();

        if (isConnected()) {
            startUpdateTimer();
        }

        // Starting in the waiting layout also drops any old telemetry, so the car layout comes
        // back only after a fresh frame.
        showUpdateLayout();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedData(ReceiveDateEvent event) {
        switch (event.getType()) {
            case "send_message":
            case "receive_message":
                // For message events, missing data sends the screen back to the waiting layout;
                // other message events leave it as it is.
                if (event.getData() == null || event.getType() == null) {
                    showUpdateLayout();
                }
                break;
            case "type_telemetry":
                // Only frames whose header byte is 1 count as telemetry for this screen; any other
                // frame, or none, resets to the waiting layout.
                if (event.getTelemetry() != null && event.getTelemetry().getHeaderByte() == 1) {
                    telemetry = event.getTelemetry();
                    applyTelemetry(telemetry);
                    // A telemetry frame also ends any running button progress, which lets the poll
                    // timer send again.
                    controlButtonsHolder.stopProgress();
                    showCarLayout();
                } else {
                    showUpdateLayout();
                }

                break;
            case "type_resp":
                if (event.getResponse() != null) {
                    // Matched on the first command byte only; for that command a warning toast
                    // shows just the caption, because the text passed is empty.
                    if (event.getResponse().getCommand()[0] == Units.cmd47_1[0]) {
                        showWarningToast(getString(R.string.text_balance_cmd_is_accepted_toast), "");
                    }
                    // Any response ends the button progress, whether or not the toast was shown.
                    controlButtonsHolder.stopProgress();
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedServiceEvent(ServiceUpdateEvent event) {
        switch (event.getAction()) {
            // Each of these connection actions resets to the waiting layout and refreshes the
            // connection label, since the old telemetry no longer applies.
            case "GAT_CON":
            case "SET_COM_PORT":
            case "GAT_DISCON":
            case "TRY_CONNECT":
                showUpdateLayout();
                break;
            case "device_type":
                // Once the device type is known, polling begins if the link is up.
                if (isConnected()) {
                    startUpdateTimer();
                }
                showUpdateLayout();

                break;
        }
    }

    private class UpdateTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's thread. A poll is skipped while a button command is still
            // awaiting its response (progress running), so the two requests are not sent together.
            if (serviceHandler2 != null && isConnected() && active && controlButtonsHolder != null &&
                    !controlButtonsHolder.isProgressRunning()) {
                serviceHandler2.sendData((byte) 1, Units.cmdNeg1_1);
            }
        }
    }

    private void updateAlarmCount(Telemetry telemetry) {
        // Without zone data the counter keeps its previous state.
        if (telemetry.getZoneData() != null) {
            int alarmCount = telemetry.getZoneValue(Telemetry.AlarmZones.ALL);
            // INVISIBLE rather than GONE keeps the counter's space in the layout; e.g. 0 alarms
            // hides both views, and 3 alarms shows "3".
            int visibility = alarmCount > 0 ? View.VISIBLE : View.INVISIBLE;
            totalAlarmCountCircle.setVisibility(visibility);
            totalAlarmCountText.setVisibility(visibility);
            totalAlarmCountText.setText(String.valueOf(alarmCount));
        }
    }

    /**
     * Stores the frame and pushes it to each view part; skinFragment is created in initView, so
     * this relies on initView having run.
     */
    private void applyTelemetry(Telemetry telemetry) {
        this.telemetry = telemetry;
        updateStatusTexts(telemetry);
        updateAlarmCount(telemetry);
        this.controlButtonsHolder.updateTelemetry(telemetry);
        statusLineHolder.updateStatus(telemetry);
        this.skinFragment.applyTelemetry(telemetry);
        updateSimSelector(telemetry);
    }

    protected boolean isConnected() {
        // Connected means the service is active and reports status 1. serviceHandler2 must be
        // attached, or this throws.
        return serviceHandler2.isActive() && serviceHandler2.getStatus() == 1;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, getContext()));
        pulseBt.setOnClickListener(view2 -> {
            // When connected, the click restarts polling, and the restart sends a poll at once.
            // When not connected, it connects only from level 0, which updateConnectionState shows
            // as disconnected, so an attempt that is already connecting is left alone.
            if (isConnected()) {
                startUpdateTimer();
            } else {
                if (serviceHandler2.getLevel() == 0) {
                    serviceHandler2.connect();
                }
            }
        });

        setupModeIcon();
        setupControlButtons();
        setupStatusLine();

        selectSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any open dialog is closed first, so only one is shown at a time.
                dismissSimDialog();
                int current = telemetry != null ? telemetry.getLowerIndex() : -1;
                int simCount = telemetry != null ? telemetry.getChannel() : -1;
                // Without telemetry both values are -1 and the click is ignored.
                if (current == -1 || simCount == -1) return;

                List<SelectSimListDialog.DialogSelectIntItem> items = new ArrayList<>();

                // One item per channel with 0-based values; e.g. channel 3 and lower index 1 give
                // "Sim 1" to "Sim 3" with values 0 to 2, and the second item is preselected.
                for (int i = 0; i < simCount; i++) {
                    items.add(new SelectSimListDialog.DialogSelectIntItem("Sim " + (i + 1), i));
                }

                simDialog = SelectSimListDialog.newInstance(getString(R.string.select_sim_dialog_title), items,
                        current, selectedValue -> {
                            // The choice is sent as cmdNeg13_1 followed by one byte holding the
                            // chosen index; e.g. picking "Sim 3" appends 2.
                            serviceHandler2.sendData((byte) 1, Converter.concat(Units.cmdNeg13_1, new byte[]{(byte) selectedValue}));
                        });
                simDialog.show(getFragmentManager(), SelectIntSettingListDialog.class.getName());
            }
        });

        // The skin type is read from settings once, when the view is created, and the skin is
        // placed in skinContainer as a child fragment.
        skinFragment = BaseSkinFragment.createSkin(Application.getInstance().getSettingManager().getSkinType());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.skinContainer, skinFragment);
        transaction.commit();
    }

    private void setupModeIcon() {
        modeIcon.setOnClickListener(view -> {
            // The map is offered only when the frame has a nonzero voltage or temperature, which
            // matches the disabled map icon that updateStatusTexts sets when both are zero.
            if (telemetry != null && (telemetry.getVoltage() != 0 || telemetry.getTemperature() != 0)) {
                if (MapHelper.isNetworkAvailable(getContext())) {
                    listener.getNavigator().showOnMap(getActivity(), telemetry, true, true);
                } else {
                    showToast(getString(R.string.text_error), getString(R.string.command_error_no_internet));
                }
            }
        });
    }

    private void setupStatusLine() {
        statusLineHolder = new StatusLineHolder(getActivity(), getView(), R.id.connectionType, R.id.connectionLevel, R.id.weather,
                R.id.outTempValue, R.id.smsOn, R.id.callOn, R.id.trackingOn, R.id.autostartOn, R.id.webastoOn);

    }

    private void updateSimSelector(Telemetry telemetry) {
        // Shown only for more than one channel, a non-negative index and the LED flag set. The
        // label is 1-based, so lower index 0 reads as the SIM label followed by 1. Otherwise any
        // open dialog is closed so it cannot send a choice for a state that no longer applies.
        if (telemetry.getChannel() > 1 && telemetry.getLowerIndex() >= 0 && telemetry.getLedOn()) {
            selectSim.setVisibility(View.VISIBLE);
            currentSim.setText(getString(R.string.text_sim_label).concat(" ").concat(String.valueOf(telemetry.getLowerIndex() + 1)));
        } else {
            dismissSimDialog();
            selectSim.setVisibility(View.INVISIBLE);
        }
    }

    private void dismissSimDialog() {
        if (simDialog != null) {
            // getDialog can be null before the dialog is shown, so both checks guard the dismiss.
            if (simDialog.getDialog() != null && simDialog.getDialog().isShowing()) {
                simDialog.dismiss();
            }
        }
    }

    private void updateStatusTexts(Telemetry telemetry) {
        // The second event data byte picks the main status text.
        date.setText(DateUtil.formatDate(telemetry.getDate().getTime(), "dd MMMM HH:mm"));
        status.setText(EventUtil.getStatusText(telemetry.getEventData()[1], telemetry.getGpsValid(),
                telemetry.getPanicActive(), telemetry.getChargeOn(), getContext()));
        subStatus.setText(EventUtil.getSubStatusText(telemetry.getPanicActive(), telemetry.getChargeOn(), telemetry.getEventData(), getContext()));

        // Both status lines use the attention color when GPS is valid or the event data is a known
        // command frame, and the title color otherwise.
        subStatus.setTextColor(telemetry.getGpsValid() || Units.isKnownCommandFrame(telemetry.getEventData()) ?
                ThemeResUtil.getThemeColor(R.attr.colorAttention, getContext()) :
                ThemeResUtil.getThemeColor(R.attr.pandora_title_text_color, getContext()));

        status.setTextColor(telemetry.getGpsValid() || Units.isKnownCommandFrame(telemetry.getEventData()) ?
                ThemeResUtil.getThemeColor(R.attr.colorAttention, getContext()) :
                ThemeResUtil.getThemeColor(R.attr.pandora_title_text_color, getContext()));

        modeIcon.setImageResource(telemetry.getVoltage() == 0 && telemetry.getTemperature() == 0 ? R.drawable.ic_map_disable : R.drawable.ic_map);
    }

    private void showUpdateLayout() {
        carLayout.setVisibility(View.GONE);
        updateLayout.setVisibility(View.VISIBLE);
        // Clearing telemetry here disables the map and SIM handlers until the next accepted frame.
        telemetry = null;
        updateConnectionState();
        dismissSimDialog();
    }

    private void showCarLayout() {
        carLayout.setVisibility(View.VISIBLE);
        updateLayout.setVisibility(View.GONE);

        // The pulse animation is meant only for the connecting state and is stopped once the car
        // layout shows.
        pulseBt.stop();
    }

    private void updateConnectionState() {
        // Level 2 is connected, 1 is connecting with the pulse running, 0 is disconnected with the
        // pulse stopped; any other level leaves the label and pulse unchanged.
        switch (serviceHandler2.getLevel()) {
            case 2: {
                connectionStateTextView.setText(R.string.text_bl_state_connected);
                break;
            }

            case 1: {
                connectionStateTextView.setText(R.string.text_bl_state_connecting);
                pulseBt.start();
                break;
            }

            case 0: {
                connectionStateTextView.setText(R.string.text_bl_state_disconnected);
                pulseBt.stop();
            }
        }
    }

    /**
     * Start update timer
     */
    private void startUpdateTimer() {
        // Cancelling first keeps at most one timer alive; cancel does not interrupt a task that is
        // already running.
        stopUpdateTimer();
        updateTimer = new Timer();
        // The first poll goes out at once, then one every 5000 ms.
        updateTimer.schedule(new UpdateTimerTask(), 0, 5000);
    }

    /**
     * Stop update timer
     */
    private void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    private void showLoader() {
        // Dims the car panel to 20% opacity and disables it while a button is held.
        carPanel.setAlpha(0.2f);
        carPanel.setEnabled(false);
        // The previous animation is disposed so two subscriptions never step progress at the same
        // time.
        if (loaderDisposable != null && !loaderDisposable.isDisposed()) {
            loaderDisposable.dispose();
        }
        loader.setVisibility(View.VISIBLE);
        // Advances the ring progress every 50 ms until the loader is hidden
        loaderDisposable = Observable.just(progress).retry(20)
                .repeatWhen(objectObservable -> objectObservable.delay(50, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Steps 0, 5, …, 100 and then back to 0: 21 emissions per cycle about 50 ms
                    // apart, roughly one second per full ring; errors are ignored.
                    if (progress < 100) {
                        progress += 5;
                    } else {
                        progress = 0;
                    }
                    loader.setProgress(progress);
                }, throwable -> {
                });
    }

    private void hideLoader() {
        carPanel.setAlpha(1f);
        carPanel.setEnabled(true);
        // Reset so the next press starts from an empty ring.
        progress = 0;
        if (loaderDisposable != null) {
            // Disposing stops the repeating emissions; without it, progress would keep stepping on
            // the hidden loader.
            loaderDisposable.dispose();
            loaderDisposable = null;
        }
        loader.setVisibility(View.GONE);
    }

    private void setupControlButtons() {
        controlButtonsHolder = new MainControlButtonsHolder(getActivity(), getView(), R.id.centerButton, R.id.topLeftButton,
                R.id.topRightButton, R.id.bottomLeftButton, R.id.bottomRightButton, R.id.topLeftButtonPanel, R.id.topRightButtonPanel, R.id.bottomLeftButtonPanel,
                R.id.bottomRightButtonPanel, R.id.centerButtonBackground, R.id.buttonsPanel, R.id.progress);

        // Pressing shows the loader and releasing hides it. A selected command also hides it,
        // gives optional 100 ms vibration and sound feedback, then sends the command with the same
        // leading byte 1 that the poll uses.
        controlButtonsHolder.setInteractionListener(new MainControlButtonsHolder.OnButtonsInteraction() {
            @Override
            public void onPressStarted() {
                showLoader();
            }

            @Override
            public void onPressReleased() {
                hideLoader();
            }

            @Override
            public void onCommandSelected(byte[] cmd) {
                hideLoader();
                if (Application.getInstance().getSettingManager().isVibrationEnabled()) {
                    Application.getInstance().getVibrator().vibrate(100);
                }

                if (Application.getInstance().getSettingManager().isSoundEnabled()) {
                    Application.getInstance().getAudioPlayer().play(R.raw.push);
                }
                serviceHandler2.sendData((byte) 1, cmd);
            }
        });

        // setupButtons is called again on each resume, so the buttons follow the current settings.
        controlButtonsHolder.setupButtons();
        controlButtonsHolder.enableButtons();
    }
}
