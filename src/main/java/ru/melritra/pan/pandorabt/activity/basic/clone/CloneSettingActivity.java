/*
 * Drives the clone-settings screen. It reads a settings table from the connected device and writes
 * an edited table back, and it hosts CloneFragment, which calls back through ICloneDataChange.
 * Reading retries on readTimer: each tick requests telemetry, a matching telemetry reply triggers
 * the table request, and table events then report progress and deliver the table. Writing starts
 * when onDataReceived stores new bytes and restarts writeTimer, whose ticks send the write
 * request; a zero pre-status reply then queues the table messages. Connection events, pausing and
 * a manual restart clear the shared table, flags and timers and show the waiting view again.
 */
package ru.melritra.pan.pandorabt.activity.basic.clone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.BasicActivity;
import ru.melritra.pan.pandorabt.entity.PCStatus;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;
import ru.melritra.pan.pandorabt.fragment.clone.CloneFragment;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.clone.CloneConverterImp;
import ru.melritra.pan.pandorabt.helper.converter.clone.ICloneConverter;
import ru.melritra.pan.pandorabt.service.BluetoothService;
import ru.melritra.pan.pandorabt.view.Pulse;

public class CloneSettingActivity
    extends BasicActivity
    implements ICloneDataChange {

    /**
     * The views below are filled by CloneSettingActivity_ViewBinding from required ids and set
     * back to null when it unbinds.
     */
    Toolbar toolbar;
    RelativeLayout contentLayout;
    RelativeLayout updateLayout;
    TextView connectionStateTextView;
    Pulse pulseBt;
    LinearLayout progressLayout;
    TextView progressText;
    AnimateHorizontalProgressBar progressBar;

    /**
     * Retries the read handshake: the first tick fires on start and then about every 12 s. If no
     * table status arrives within 60 s, onFinish shows the read timeout alert. The type_car_table,
     * table_getting and table_change events cancel it.
     */
    CountDownTimer readTimer = new CountDownTimer(
        60000,
        12000
    ) {
        public void onTick(long millisUntilFinished) {
            Log.d(BluetoothService.logTag, "read Tick: " + millisUntilFinished);
            // Sends only while connected and goHome() allows it. telemetryRequested marks the next
            // header-1 telemetry reply as the answer to this request, so unrelated telemetry does
            // not start a table read.
            if (sessionManager.isConnected() && goHome()) {
                if (serviceBound) {
                    telemetryRequested = true;
                    sendData(
                        (byte) 1,
                        Units.cmdNeg14_1_0_0
                    );
                    sendData(
                        (byte) 1,
                        Units.cmdNeg1_1
                    );
                }
            }
        }

        public void onFinish() {
            showAlertDialog(
                1,
                Application.getInstance().getContext().getString(R.string.error_read_init_timeout),
                Application.getInstance().getContext().getString(R.string.error_read_init_timeout_details)
            );
        }
    };
    /**
     * Retries the write request for the current table on the same 60 s / 12 s schedule. A
     * table_pre_status or table_load_status reply cancels it, and abortWrite stops it without an
     * alert.
     */
    CountDownTimer writeTimer = new CountDownTimer(
        60000,
        12000
    ) {
        public void onTick(long millisUntilFinished) {
            Log.d(BluetoothService.logTag, "write Tick: " + millisUntilFinished);
            if (goHome()) {
                // Needs both a loaded table and telemetry from the read phase; without them a tick
                // sends nothing, but the countdown still runs on to the alert.
                if (cloneDataType != null && telemetry != null) {
                    sendData(
                        (byte) 1,
                        Units.cmdNeg14_1_0_0
                    );
                    sendData(
                        (byte) 1,
                        converter.buildRequest(cloneDataType.getData())
                    );
                }
            }
        }

        public void onFinish() {
            showAlertDialog(
                1,
                Application.getInstance().getContext().getString(R.string.error_write_setting_table),
                Application.getInstance().getContext().getString(R.string.error_write_setting_table_details)
            );
        }
    };
    /**
     * Set by abortWrite and restartReading so that a late table_pre_status reply is ignored. It is
     * cleared when a new read or write starts or the connection changes.
     */
    private boolean aborted;
    /**
     * True from a read tick until the first matching header-1 telemetry reply.
     */
    private boolean telemetryRequested;
    ICloneConverter converter;
    CloneDataType cloneDataType;

    Telemetry telemetry;

    private void setTitleFromActivityLabel() {
        // Maps the level to status text and the pulse animation: 2 and 1 keep the pulse running
        // and 0 stops it. Any other level leaves both views as they are.
        switch (getLevel()) {
            case 2:
                connectionStateTextView.setText(R.string.text_bl_state_connected_get_clone);
                pulseBt.start();
                return;
            case 1:
                connectionStateTextView.setText(R.string.text_bl_state_connecting);
                pulseBt.start();
                return;
            case 0:
                connectionStateTextView.setText(R.string.text_bl_state_disconnected);
                pulseBt.stop();
        }
    }

    /**
     * Returns to the waiting state: progress is hidden and zeroed, the waiting layout is shown,
     * the menu is rebuilt, the alert is dismissed and the status text is refreshed.
     */
    private void resetUpdateView() {
        progressLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        updateLayout.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
        dismissAlert();
        setTitleFromActivityLabel();
    }

    private void cancelTimers() {
        readTimer.cancel();
        writeTimer.cancel();
    }

    private void setEnterFade() {
        Fade enterTransition = new Fade();
        enterTransition.setDuration(1000);
        getWindow().setEnterTransition(enterTransition);
    }

    /**
     * Hides the waiting layout once the clone table is available
     */
    private void hideUpdateLayout() {
        updateLayout.setVisibility(View.GONE);
        pulseBt.stop();
    }

    /****************************************************************************
     * CLONE SETTINGS CALLBACKS
     ****************************************************************************/

    @Override
    public void abortWrite() {
        // Stops write retries. The flag also makes a pre-status reply that is already on its way
        // be ignored.
        aborted = true;
        writeTimer.cancel();
    }

    @Override
    public CloneDataType getCloneDataType() {
        return cloneDataType;
    }

    @Override
    public Telemetry getTelemetry() {
        return telemetry;
    }

    /*****************************************************************************
     * Activity LifeCycle
     ****************************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noActionBar = true;
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is shown, across the long timer-driven transfers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        converter = new CloneConverterImp();
        // On recreation the fragment manager restores the existing CloneFragment, so it is added
        // only on first creation.
        if (savedInstanceState == null) {
            showFragment(
                new CloneFragment(),
                R.string.title_activity_clone_setting
            );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No retries or alerts run while paused; onResume either starts reading again or shows the
        // stored table.
        cancelTimers();
        resetUpdateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When disconnected nothing starts here; the device_type event can start reading later.
        if (sessionManager.isConnected()) {
            if (goHome()) {
                // A table kept from before the pause is shown again instead of being reread.
                if (cloneDataType != null) {
                    onCloneTableLoaded(cloneDataType);
                } else {
                    restartTimer(readTimer);
                }
            } else {
                // When goHome() refuses, the stored table is dropped and the waiting view is
                // shown.
                cloneDataType = null;
                resetUpdateView();
            }
        }
    }

    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent busEvent) {
        super.onServiceUpdateEvent(busEvent);
        switch (busEvent.getAction()) {
            case "device_type":
                // Reading starts when the device type is reported, status is 1 and goHome() allows
                // it.
                if (getStatus() == 1 && goHome()) {
                    restartTimer(readTimer);
                }
                break;
            case "GAT_DISCON":
            case "GAT_CON":
            case "TRY_CONNECT":
                // Any connection change discards the table, the abort flag and both timers, so the
                // next read starts from scratch.
                aborted = false;
                cloneDataType = null;
                resetUpdateView();
                readTimer.cancel();
                writeTimer.cancel();
        }
    }

    @Override
    public void receivedData(ReceiveDateEvent dataEvent) {
        switch (dataEvent.getType()) {
            case "type_telemetry":
                // Only a header-1 reply that follows a read tick counts. It is stored for
                // getTelemetry and for the write ticks, and then the table request is sent with
                // the converter's command code.
                if (dataEvent.getTelemetry() != null
                    && dataEvent.getTelemetry().getHeaderByte() == 1
                    && telemetryRequested) {
                    telemetryRequested = false;
                    aborted = false;
                    telemetry = dataEvent.getTelemetry();
                    sendData(
                        (byte) 1,
                        Converter.concat(
                            Units.cmdNeg32_1,
                            new byte[]{
                                converter.commandCode()
                            }
                        )
                    );
                }
                break;
            case "type_car_table":
                // A table status means the device answered, so read retries stop;
                // handleTableStatus then drives the progress view.
                readTimer.cancel();
                handleTableStatus(dataEvent.getPcStatus());
                break;
            case "table_change":
                // Table changes are ignored unless connected. Unlike table_getting, this case
                // leaves aborted as it was.
                if (!connected) {
                    return;
                }
                resetUpdateView();
                readTimer.cancel();
                // A null table keeps the screen waiting and retries reading; a non-null one hides
                // the waiting layout.
                cloneDataType = dataEvent.getCloneDataType();
                if (cloneDataType != null) {
                    onCloneTableLoaded(cloneDataType);
                } else {
                    restartTimer(readTimer);
                }
                break;
            case "table_getting":
                readTimer.cancel();
                aborted = false;
                cloneDataType = dataEvent.getCloneDataType();
                if (cloneDataType != null) {
                    onCloneTableLoaded(cloneDataType);
                } else {
                    restartTimer(readTimer);
                }
                break;
            case "table_load_status":
                // Ends write retries; a load-status reply needs no further action here.
                writeTimer.cancel();
                break;
            case "table_pre_status":
                writeTimer.cancel();
                // A reply that arrives after an abort, or with no table loaded, is dropped, so no
                // messages are queued.
                if (aborted || cloneDataType == null) {
                    return;
                }

                // On status 0 the converter splits the table into a message queue and sendMessages
                // sends it. For any other code, e.g. 3, the alert text is the status label, then "
                // 3. ", then the details, and the screen returns to waiting and rereads.
                if (dataEvent.getStatusCode() == 0) {
                    if (goHome()) {
                        sendMessages(converter.buildMessageQueue(cloneDataType.getData()));
                    }
                } else {
                    showAlertDialog(1, Application.getInstance().getContext().getString(R.string.error_write_setting_table),
                        getString(R.string.error_status)
                            .concat(" " + dataEvent.getStatusCode() + ". ")
                            .concat(getString(R.string.error_write_setting_table_details))
                    );
                    progressLayout.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    updateLayout.setVisibility(View.VISIBLE);
                    invalidateOptionsMenu();
                    setTitleFromActivityLabel();
                    restartTimer(readTimer);
                }
                break;
            case "error_receive_data":
                showAlertDialog(
                    1,
                    Application.getInstance().getContext().getString(R.string.error_cmd_not_resp),
                    Application.getInstance().getContext().getString(R.string.error_cmd_not_resp_details)
                );
                break;
            case "table_cmd_not":
                readTimer.cancel();
                writeTimer.cancel();
                // With no table loaded a toast is shown and the screen closes; with a table
                // already loaded the screen stays open.
                if (cloneDataType == null) {
                    Toast.makeText(
                        this,
                        getString(R.string.error_unknown_pc_com),
                        Toast.LENGTH_LONG
                    ).show();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    @Override
    protected void onServiceReady() {
        super.onServiceReady();
        setTitleFromActivityLabel();
    }

    @Override
    public void requestTelemetry() {
        // Sends the same table request as the telemetry-reply handler, but does not set
        // telemetryRequested or start a timer.
        sendData(
            (byte) 1,
            Converter.concat(
                Units.cmdNeg32_1,
                new byte[]{
                    converter.commandCode()
                }
            )
        );
    }

    @Override
    public void exitScreen() {
        // Releases the session before leaving, then navigates back and finishes.
        sessionManager.release();
        navigator.navigateBack(this);
        finish();
    }

    @Override
    public void restartReading() {
        // Setting aborted drops any pending write pre-status; the table is discarded and reading
        // restarts from the first tick.
        aborted = true;
        cloneDataType = null;
        resetUpdateView();
        restartTimer(readTimer);
    }


    public void restartTimer(CountDownTimer countDownTimer) {
        // Cancelling first drops any pending tick, so the countdown restarts from its full 60 s
        // instead of running two schedules.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        /**
         * fade in this activity's window on enter
         */
        if (Build.VERSION.SDK_INT > 20) {
            setEnterFade();
        }

        setContentView(R.layout.activity_clone);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pulseBt.setImageResource(ThemeResUtil.getThemeAttrResId(R.attr.blPulseDrawable, this));
        // Tapping the pulse connects only when disconnected (level 0); it does nothing while
        // connecting or connected.
        pulseBt.setOnClickListener(view -> {
            if (getLevel() == 0) {
                connect();
            }
        });
    }

    /**
     * Shows the device's table-transfer progress. table_size sets the bar maximum to the value
     * reported with it.
     */
    private void handleTableStatus(PCStatus pcStatus) {
        switch (pcStatus.getState()) {
            case "table_size":
                progressBar.setMax(pcStatus.getValue());
                progressText.setText(
                    String.format(
                        "%d%s",
                        0, "%"
                    )
                );
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case "table_download_data":
                // Each data status is answered with cmdNeg32_1 followed by the byte -1 before the
                // progress is shown.
                sendData(
                    (byte) 1,
                    Converter.concat(
                        Units.cmdNeg32_1,
                        new byte[]{
                            -1
                        }
                    )
                );
                progressLayout.setVisibility(View.VISIBLE);
                progressText.setText(
                    String.format(
                        "%d%s",
                        progressBar.getMax() > 0 ? pcStatus.getValue() * 100 / progressBar.getMax() : 0,
                        "%"
                    )
                );
                progressBar.setProgress(pcStatus.getValue());
                break;
            case "table_error":
                // Clears the progress and reports the same timeout alert as readTimer's onFinish;
                // the caller has already cancelled readTimer.
                progressBar.setMax(0);
                progressBar.setProgress(0);
                progressText.setText("");
                progressLayout.setVisibility(View.GONE);
                showAlertDialog(
                    1,
                    Application.getInstance().getContext().getString(R.string.error_read_init_timeout),
                    Application.getInstance().getContext().getString(R.string.error_read_init_timeout_details)
                );
                break;
        }
    }

    /********************************************************************
     * Utility functions for activity
     *********************************************************************/

    private void onCloneTableLoaded(CloneDataType cloneDataType) {
        // Callers store the table in the field first; this only hides the waiting layout and stops
        // the pulse.
        hideUpdateLayout();
    }

    /**
     * Stores new table data and starts the write timer
     */
    @Override
    public void onDataReceived(byte[] array) {
        // Data that comes before a table is loaded is ignored, since the write goes through the
        // loaded table object.
        if (cloneDataType == null) {
            return;
        }
        cloneDataType.setData(array);
        aborted = false;
        // The first write tick fires right away, and clearing aborted lets the later pre-status
        // reply be handled.
        restartTimer(writeTimer);
    }
}
