/*
 * Runs the exchange of one setting table with the unit over the Bluetooth service. To read,
 * readTimer asks for telemetry, the telemetry answer triggers the table request, progress events
 * track the download, and the finished table is stored as a snapshot and shown. To write,
 * writeTimer repeats the table header, built with the telemetry's panic flag, until the unit
 * accepts it; the table then goes out as chunks, and a good status starts a fresh read. Either
 * timer closes the screen after 60 s, every connection change closes it too, and pausing stops
 * both timers.
 */
package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Fade;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

import java.util.Date;
import java.util.LinkedList;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.basic.BasicActivity;
import ru.melritra.pan.pandorabt.db.entity.DbTable;
import ru.melritra.pan.pandorabt.entity.PCStatus;
import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.entity.Table;
import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.fragment.systemSettings.SettingAbstractFragment;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;
import ru.melritra.pan.pandorabt.helper.Units;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.table.SettingTableConverter;
import ru.melritra.pan.pandorabt.service.BluetoothService;
import ru.melritra.pan.pandorabt.task.DbTableSaveAsyncTask;
import ru.melritra.pan.pandorabt.view.Pulse;

/**
 * Host of a settings tree, as MasterSettingActivity: reads the setting table from the unit (a
 * snapshot of every read is stored), gives it to the setting screens and writes it back from the
 * menu. Subclasses name the first screen.
 */
public abstract class SettingAbstractActivity extends BasicActivity implements ISettingsChange {

    Toolbar toolbar;
    /**
     * The waiting panel with the connection state; while it is visible no table counts as shown
     * and the write item is hidden.
     */
    RelativeLayout updateLayout;
    TextView connectionStateTextView;
    /**
     * Pulses while connecting or connected; a tap while disconnected starts a connection.
     */
    Pulse pulseBt;
    LinearLayout progressLayout;
    TextView progressText;
    AnimateHorizontalProgressBar progressBar;
    /**
     * Made in onCreate; it builds the table request type, the write header and the write chunks.
     */
    private SettingTableConverter tableConverter;
    /**
     * Set on each read tick and cleared by the first matching telemetry answer, so telemetry not
     * asked for by a read starts no table request.
     */
    private boolean telemetryRequested;
    /**
     * Sets both timers' tick period: 4 × 3000 = 12000 ms, so a 60000 ms countdown fires about five
     * ticks before it finishes.
     */
    private final int retryLimit = 4;
    /**
     * The last table read from the unit; null until one arrives, and reset to null when the unit
     * is found outside BASE mode on resume.
     */
    private Table table;
    /**
     * Saved from the telemetry answer of a read; a write needs it for the panic flag in its
     * header.
     */
    private Telemetry telemetry;
    private DbTableSaveAsyncTask saveTask;

    /**
     * The first screen of the tree, added on a fresh start.
     */
    protected abstract SettingAbstractFragment createRootFragment();

    private void updateConnectionState() {
        // Level 0 means disconnected, 1 connecting and 2 connected.
        switch (getLevel()) {
            case 0:
                connectionStateTextView.setText(R.string.text_bl_state_disconnected);
                pulseBt.stop();
                break;
            case 1:
                connectionStateTextView.setText(R.string.text_bl_state_connecting);
                pulseBt.start();
                break;
            case 2:
                connectionStateTextView.setText(R.string.text_bl_state_connected);
                pulseBt.start();
                break;
        }
    }

    private void resetProgress() {
        // Hides the download bar and shows the waiting panel again; the menu rebuild then drops
        // the write item.
        progressLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        updateLayout.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
        dismissAlert();
        updateConnectionState();
    }

    private void cancelTimers() {
        readTimer.cancel();
        writeTimer.cancel();
    }

    private void enableEnterTransition() {
        Fade fade = new Fade();
        fade.setDuration(1000L);
        getWindow().setEnterTransition(fade);
    }

    private void hideUpdateLayout() {
        updateLayout.setVisibility(View.GONE);
        pulseBt.stop();

        // Rebuilding the menu lets onCreateOptionsMenu add the write item now that a table is
        // shown.
        invalidateOptionsMenu();
    }

    /**
     * True while a table is shown; the menu is offered only then.
     */
    protected boolean isTableShown() {
        return table != null && updateLayout.getVisibility() != View.VISIBLE;
    }

    /**
     * Starts the table write: shows a progress alert and resends the table header on every
     * writeTimer tick until the unit answers.
     */
    @Override
    public void loadTable() {
        // Nothing is sent unless the unit is in BASE mode and a table has been read.
        if (goHome()) {
            if (table != null) {
                String message = Application.getInstance().getContext().getString(R.string.event_table_loading);
                showAlertDialog(5, message, null);
                // When the alert is dismissed, an empty message list is sent and the resend loop
                // stops.
                alertDialog.setOnDismissListener(dialog -> {
                    if (goHome()) {
                        sendMessages(new LinkedList<>());
                    }
                    writeTimer.cancel();
                });
                // The header goes out on the first tick; if no pre-status arrives within 60 s the
                // screen closes.
                restartTimer(writeTimer);
            }
        }
    }

    @Override
    public SettingTable getSettingTable() {
        // Null when no table is held or the held one is another Table type.
        if (table instanceof SettingTable) {
            return (SettingTable) table;
        }
        return null;
    }

    @Override
    public Telemetry getTelemetry() {
        return telemetry;
    }

    @Override
    public void receivedData(ReceiveDateEvent response) {
        switch (response.getType()) {
            case "table_getting":
                // The table has arrived, so the 60 s read timeout stops.
                readTimer.cancel();
                table = response.getTable();

                SignalManufactureData currentSignal = getSignalData();
                // The table is only stored and shown when the signal name is known. Otherwise
                // reading starts again.
                if (table != null && currentSignal != null && currentSignal.getSignalName() != null) {
                    // The snapshot is keyed by the signal name bytes turned into a String, with
                    // the current time in ms, the table data and its offset.
                    DbTable saveTable = new DbTable(new String(currentSignal.getSignalName()), new Date().getTime(), table.getData(), table.getOffset());
                    saveTask = new DbTableSaveAsyncTask(saveTable, new DbTableSaveAsyncTask.SaveDataListener() {
                        @Override
                        public void onSaveSucceeded(String message) {

                        }

                        @Override
                        public void onSaveFailed() {

                        }
                    });
                    // The save runs in the background; the table is shown without waiting for it.
                    saveTask.execute();
                    showTable(table);
                } else {
                    // Reading again restarts the full 60 s countdown and asks for telemetry once
                    // more.
                    restartTimer(readTimer);
                }
                break;
            case "table_load_status":
                writeTimer.cancel();
                dismissAlert();
                // A status of 0 means the write succeeded; the table is then read again.
                if (response.getStatus() == 0) {
                    showAlertDialog(2, Application.getInstance().getContext().getString(R.string.event_table_load), null);
                    // A fresh read then replaces the table that was written with the unit's own
                    // copy.
                    restartTimer(readTimer);
                } else {
                    showAlertDialog(1, Application.getInstance().getContext().getString(R.string.error_write_setting_table),
                            Application.getInstance().getContext().getString(R.string.error_write_setting_table_details));
                }
                break;
            case "table_cmd_not":
                // A rejected command ends both exchanges; a table already held stays shown.
                readTimer.cancel();
                writeTimer.cancel();
                // A command rejected before any table has arrived means the device cannot supply
                // one, so the screen closes.
                if (table == null) {
                    Toast.makeText(this, getString(R.string.error_unknown_pc_com), Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            case "table_pre_status":
                // Any pre-status, good or bad, ends the header resends.
                writeTimer.cancel();
                // The unit accepted the header: the table follows as a chunk queue.
                if (response.getStatus() == 0) {
                    if (goHome()) {
                        // The chunks carry the held table's data; the unit's final verdict arrives
                        // as table_load_status.
                        sendMessages(tableConverter.parseMessages(table.getData()));
                    }
                } else {
                    String errorMessage = Application.getInstance().getContext().getString(R.string.error_write_setting_table_details);
                    showAlertDialog(1, Application.getInstance().getContext().getString(R.string.error_write_setting_table), errorMessage);
                }
                break;
            case "table_change":
                // Table changes are ignored while disconnected.
                if (!super.connected) {
                    return;
                }
                resetProgress();
                readTimer.cancel();
                table = response.getTable();
                // A null table starts a new read instead.
                if (table != null) {
                    showTable(table);
                } else {
                    restartTimer(readTimer);
                }
                break;
            case "type_telemetry":
                // Only header byte 1 answers the telemetry request, and one request causes only
                // one table request.
                if (response.getTelemetry() != null && response.getTelemetry().getHeaderByte() == 1) {
                    if (telemetryRequested) {
                        telemetryRequested = false;
                        telemetry = response.getTelemetry();
                        // The table request is the request command followed by the table type byte
                        // from the converter.
                        sendData((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{tableConverter.getTableType()}));
                    }
                }
                break;
            case "type_car_table":
                // Progress shows the download is alive, so the read timeout stops; table_getting
                // then finishes the read.
                readTimer.cancel();
                updateProgress(response.getPcStatus());
                break;
            case "error_receive_data":
                String errorMessage = Application.getInstance().getContext().getString(R.string.error_cmd_not_resp);
                String errorDetails =
                        Application.getInstance().getContext().getString(R.string.error_cmd_not_resp_details);
                showAlertDialog(1, errorMessage, errorDetails);
                break;
        }
    }

    // Requests telemetry until the setting table has been received
    CountDownTimer readTimer = new CountDownTimer(60000, retryLimit * 3000) {

        // Ticks come every 12 s, and each repeats the telemetry request, so a lost answer is
        // retried about five times.
        public void onTick(long millisUntilFinished) {
            Log.d(BluetoothService.logTag, "read Tick: " + millisUntilFinished);

            if (sessionManager.isActive() && goHome() && SettingAbstractActivity.super.serviceBound) {
                telemetryRequested = true;
                sendData((byte) 1, Units.cmdNeg1_1);
            }
        }

        // Sixty seconds without a table or any download progress close the screen.
        public void onFinish() {
            finish();
        }
    };
    // Resends the table header until the device confirms it
    CountDownTimer writeTimer = new CountDownTimer(60000, retryLimit * 3000) {

        // Telemetry supplies the panic flag for the header, so no header goes out before a read
        // has delivered it.
        public void onTick(long millisUntilFinished) {
            Log.d(BluetoothService.logTag, "write Tick: " + millisUntilFinished);
            if (goHome()) {
                if (table != null && telemetry != null) {
                    sendData((byte) 1, tableConverter.buildPayload(table.getData(), telemetry.getPanicActive()));
                }
            }
        }

        // No accepted header within 60 s closes the screen.
        public void onFinish() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noActionBar = true;
        super.onCreate(savedInstanceState);
        tableConverter = new SettingTableConverter();
        // After recreation the restored fragment is already present.
        if (savedInstanceState == null) {
            SettingAbstractFragment fragment = createRootFragment();
            showFragment(fragment, fragment.getTitleResId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No commands are sent in the background.
        cancelTimers();
        // Resetting shows the waiting panel, so a table read before the pause is shown again by
        // onResume.
        resetProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sessionManager.isActive()) {
            if (goHome()) {
                if (table != null) {
                    // A table read before the pause is shown again without asking the unit.
                    showTable(table);
                } else {
                    restartTimer(readTimer);
                }
            } else {
                // Outside BASE mode the held table is dropped, so a later read starts from
                // nothing.
                table = null;
                resetProgress();
            }
        }
    }

    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent update) {
        super.onServiceUpdateEvent(update);
        switch (update.getType()) {
            case "TRY_CONNECT":
            case "GAT_CON":
            case "GAT_DISCON":
                // Any change in the connection invalidates the table exchange, so the screen
                // closes.
                finish();
                break;
            case "device_type":
                // BasicActivity posts device_type when the service is ready with the unit already
                // in BASE mode, so a screen opened during a session starts reading here too.
                if (getStatus() == 1) {
                    if (goHome()) {
                        restartTimer(readTimer);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The write item exists only while a table is shown; each invalidateOptionsMenu call makes
        // this run again after a change.
        if (isTableShown()) {
            getMenuInflater().inflate(R.menu.menu_setting_table, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionWriteTable) {
            loadTable();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    @Override
    protected void onServiceReady() {
        super.onServiceReady();
        updateConnectionState();
    }

    /**
     * Cancelling first makes sure a running countdown starts again from the full 60 seconds.
     */
    public void restartTimer(CountDownTimer timer) {
        timer.cancel();
        timer.start();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Window transitions exist from API 21 on.
        if (Build.VERSION.SDK_INT > 20) {
            enableEnterTransition();
        }
        setContentView(R.layout.activity_master_setting);
        toolbar = findViewById(R.id.toolbar);
        updateLayout = findViewById(R.id.updateLayout);
        connectionStateTextView = findViewById(R.id.connectionStateTextView);
        pulseBt = findViewById(R.id.pulseBt);
        progressLayout = findViewById(R.id.progressLayout);
        progressText = findViewById(R.id.progressText);
        progressBar = findViewById(R.id.progressBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pulseBt.setImageResource(ThemeResUtil.getThemeResId(R.attr.blPulseDrawable, this));
        pulseBt.setOnClickListener(v -> {
            // Only a disconnected unit is reconnected; taps while connecting or connected do
            // nothing.
            if (getLevel() == 0) {
                connect();
            }
        });
    }

    private void showTable(Table table) {
        this.table = table;
        hideUpdateLayout();
    }

    private void updateProgress(PCStatus pcStatus) {
        switch (pcStatus.getType()) {
            case "table_download_data":
                // Each data chunk is acknowledged with the table request command and a trailing
                // byte of -1.
                sendData((byte) 1, Converter.concat(Units.cmdNeg32_1, new byte[]{-1}));
                progressLayout.setVisibility(View.VISIBLE);
                // Example: a size of 2000 and a value of 500 give 500 × 100 / 2000 = 25, shown as
                // 25%; a max of 0 shows 0% rather than dividing by zero.
                String progressStr = String.format("%d%s", progressBar.getMax() > 0 ? pcStatus.getValue() * 100 / progressBar.getMax() : 0, "%");

                progressText.setText(progressStr);
                progressBar.setProgress(pcStatus.getValue());
                break;
            case "table_size":
                // The size sets the bar's max, which the data events' percentages are measured
                // against.
                progressBar.setMax(pcStatus.getValue());
                progressText.setText(String.format("%d%s", 0, "%"));
                progressLayout.setVisibility(View.VISIBLE);
                break;
            case "table_error":
                // The bar is cleared so that a later read starts from an unknown size.
                progressBar.setMax(0);
                progressBar.setProgress(0);
                progressText.setText("");
                progressLayout.setVisibility(View.GONE);
                String errorMessage = Application.getInstance().getContext().getString(R.string.error_read_init_timeout);
                String errorDetails =
                        Application.getInstance().getContext().getString(R.string.error_read_init_timeout_details);
                showAlertDialog(1, errorMessage, errorDetails);
                break;
        }
    }
}
