package ru.melritra.pan.pandorabt.activity.load;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.activity.CustomFilePickerActivity;
import ru.melritra.pan.pandorabt.activity.basic.BasicActivity;
import ru.melritra.pan.pandorabt.dialog.StartInternetUpdateDialog;
import ru.melritra.pan.pandorabt.entity.FirmwareState;
import ru.melritra.pan.pandorabt.firmware.send.IFirmware;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;

/**
 * Firmware update screen: the firmware comes from a file picked on the phone or from
 * DownloadService (broadcasts "file_State" and "file_intent"); the Bluetooth service sends it and
 * reports progress as "firmware_state" events. Subclasses read the file and ask for the download.
 */
public abstract class UpdateFirmwareActivity extends BasicActivity {

    /**
     * Request 1 belongs to the Bluetooth prompt handled by the base class.
     */
    private static final int REQUEST_FILE = 2;

    TextView stateText;
    TextView fileText;
    ProgressBar progressBar;
    Button startButton;
    IFirmware firmware;

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("file_State".equals(intent.getAction())) {
                // 1 while the service looks for and downloads a file, 0 when it has finished: the
                // screen is idle again, and a file found follows as "file_intent".
                boolean searching = intent.getIntExtra("downloadState", 0) == 1;
                progressBar.setIndeterminate(searching);
                if (!searching) stateText.setText(R.string.text_update_choose_firmware);
                return;
            }
            onFileIntent(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        noActionBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_firmware);
        setTitle(R.string.title_activity_update);
        setDisplayHomeAsUp(true);
        stateText = findViewById(R.id.text_update_state);
        fileText = findViewById(R.id.text_update_file);
        progressBar = findViewById(R.id.progress_update);
        startButton = findViewById(R.id.button_update_start);
        findViewById(R.id.button_update_from_file).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CustomFilePickerActivity.class), REQUEST_FILE));
        findViewById(R.id.button_update_from_internet).setOnClickListener(v -> requestDownload());
        startButton.setOnClickListener(v -> startUpdate());
    }

    @Override
    protected void setupComponent() {
        getActivityComponent2().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("file_State");
        filter.addAction("file_intent");
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null) {
            loadFile(copyToFile(data.getData()));
        }
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        super.receivedData(event);
        if ("firmware_state".equals(event.getType())) {
            showFirmwareState(event.getFirmwareState());
        }
    }

    /**
     * A "file_intent" broadcast: the file DownloadService found, with the unit's manufacture data
     * as "manuf".
     */
    protected abstract void onFileIntent(Intent intent);

    /**
     * Turns a picked file into firmware; the file is null when it could not be copied.
     */
    protected abstract void loadFile(File file);

    protected abstract void requestDownload();

    /**
     * Whether the unit can take the firmware now.
     */
    protected abstract boolean readyForUpdate();

    /**
     * The picker returns a Uri, the converter reads a file: the content is copied into the app's
     * files directory. Null when it cannot be read.
     */
    private File copyToFile(Uri uri) {
        File file = new File(getFilesDir(), new File(uri.getPath()).getName());
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            FileUtils.copyInputStreamToFile(input, file);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    void offerDownloadedFile(String currentVersion, String fileName, Runnable confirm) {
        StartInternetUpdateDialog.newInstance(currentVersion, fileName, new StartInternetUpdateDialog.onEvent() {
            @Override
            public void onConfirm() {
                confirm.run();
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), StartInternetUpdateDialog.class.getName());
    }

    void startUpdate() {
        if (firmware == null) {
            return;
        }
        if (!readyForUpdate()) {
            stateText.setText(R.string.manage_device_state_disconnect);
            return;
        }
        startButton.setEnabled(false);
        setFirmware(firmware);
        disconnect();
    }

    private void showFirmwareState(FirmwareState state) {
        switch (state.getState()) {
            case 0:
                progressBar.setIndeterminate(false);
                progressBar.setMax(state.getCount());
                progressBar.setProgress(state.getIndex());
                stateText.setText(getString(R.string.text_update_sending, state.getIndex(), state.getCount()));
                break;
            case 2:
                progressBar.setProgress(progressBar.getMax());
                stateText.setText(R.string.text_update_done);
                break;
            case 3:
                stateText.setText(R.string.text_update_error);
                startButton.setEnabled(true);
                break;
        }
    }
}
