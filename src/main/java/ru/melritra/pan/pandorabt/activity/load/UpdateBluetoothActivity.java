package ru.melritra.pan.pandorabt.activity.load;

import android.bluetooth.BluetoothDevice;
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
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.entity.FirmwareState;
import ru.melritra.pan.pandorabt.firmware.entity.BluetoothFirmwareFile;
import ru.melritra.pan.pandorabt.firmware.send.IFirmware;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.converter.firmware.BluetoothFirmwareConverter;
import ru.melritra.pan.pandorabt.net.DownloadService;
import ru.melritra.pan.pandorabt.service.BluetoothService;
import ru.melritra.pan.pandorabt.task.ConvertFileToIFirmwareSendAsyncTask;

/**
 * Bluetooth module firmware update. The firmware comes from a file picked on the phone (checked
 * by its CRC) or from DownloadService (broadcasts "file_State" and "file_intent"); the Bluetooth
 * service sends its packets and reports progress as "firmware_state" events. Started with the
 * extra "device" for a unit found in loader mode.
 */
public class UpdateBluetoothActivity extends BasicActivity {

    /**
     * Request 1 belongs to the Bluetooth prompt handled by the base class.
     */
    private static final int REQUEST_FILE = 2;

    private TextView stateText;
    private TextView fileText;
    private ProgressBar progressBar;
    private Button startButton;
    private IFirmware firmware;
    /**
     * Set while the module's manufacture data is asked for, to start the download on the answer.
     */
    private boolean downloadRequested;

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("file_State".equals(intent.getAction())) {
                // 1 while the service looks for and downloads a file, 0 when it has finished.
                progressBar.setIndeterminate(intent.getIntExtra("downloadState", 0) == 1);
                return;
            }
            // Main unit files come with "firmwarePath" instead and are not for this screen.
            BluetoothFirmwareFile firmwareFile = intent.getParcelableExtra("firmware");
            if (firmwareFile != null) {
                BluetoothManufactureData manufactureData = intent.getParcelableExtra("manuf");
                offerDownloadedFile(firmwareFile, new String(manufactureData.getLoaderVersion()));
            }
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

    /**
     * A unit in loader mode is not the saved one: its address goes to the service in the start
     * intent.
     */
    @Override
    protected void bindBluetoothService() {
        BluetoothDevice device = getIntent().getParcelableExtra("device");
        if (device == null) {
            super.bindBluetoothService();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), BluetoothService.class);
        intent.putExtra(BluetoothService.logTag, device.getAddress());
        getApplicationContext().startService(intent);
        getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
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
        } else if ("type_imm_manuf".equals(event.getType()) && downloadRequested) {
            downloadRequested = false;
            downloadFirmware(event.getBluetoothManufactureData());
        }
    }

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

    /**
     * A file whose CRC does not match is refused.
     */
    private void loadFile(File file) {
        BluetoothFirmwareFile firmwareFile = file == null ? null : BluetoothFirmwareConverter.readBluetoothFirmware(this, file);
        if (firmwareFile == null) {
            firmware = null;
            startButton.setEnabled(false);
            fileText.setText(R.string.error_file_format);
        } else {
            convert(firmwareFile, false);
        }
    }

    /**
     * Cuts the file into packets off the UI thread; start begins the update once that is done.
     */
    private void convert(BluetoothFirmwareFile firmwareFile, boolean start) {
        new ConvertFileToIFirmwareSendAsyncTask(firmwareFile, new ConvertFileToIFirmwareSendAsyncTask.OnConvertListener() {
            @Override
            public void onConvertStarted() {
                startButton.setEnabled(false);
                progressBar.setIndeterminate(true);
            }

            @Override
            public void onConvertFinished(IFirmware converted) {
                progressBar.setIndeterminate(false);
                firmware = converted;
                fileText.setText(getString(R.string.text_download_service_file_name) + " " + firmwareFile.getName());
                startButton.setEnabled(firmware != null);
                if (start) {
                    startUpdate();
                }
            }
        }).execute();
    }

    /**
     * Asks the module for its manufacture data first: DownloadService looks the firmware up by it.
     */
    private void requestDownload() {
        if (!isActive()) {
            stateText.setText(R.string.manage_device_state_disconnect);
            return;
        }
        downloadRequested = true;
        sendData((byte) 25, new byte[]{});
    }

    private void downloadFirmware(BluetoothManufactureData manufactureData) {
        stateText.setText(R.string.text_download_service_check_firmware);
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("load_type", 1);
        intent.putExtra("internet_manuf_intent", manufactureData);
        startService(intent);
    }

    private void offerDownloadedFile(BluetoothFirmwareFile firmwareFile, String currentVersion) {
        StartInternetUpdateDialog.newInstance(currentVersion, firmwareFile.getName(), new StartInternetUpdateDialog.onEvent() {
            @Override
            public void onConfirm() {
                convert(firmwareFile, true);
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), StartInternetUpdateDialog.class.getName());
    }

    /**
     * The service sends the first packet; the module acknowledges each one and gets the next.
     */
    private void startUpdate() {
        if (firmware == null) {
            return;
        }
        if (!isActive()) {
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
