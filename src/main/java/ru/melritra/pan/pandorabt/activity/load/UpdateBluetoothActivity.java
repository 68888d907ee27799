package ru.melritra.pan.pandorabt.activity.load;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.BluetoothManufactureData;
import ru.melritra.pan.pandorabt.firmware.entity.BluetoothFirmwareFile;
import ru.melritra.pan.pandorabt.firmware.send.IFirmware;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ReceiveDateEvent;
import ru.melritra.pan.pandorabt.helper.bus.BusEventClass.ServiceUpdateEvent;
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
public class UpdateBluetoothActivity extends UpdateFirmwareActivity {

    /**
     * Set while the module's manufacture data is asked for, to start the download on the answer.
     */
    private boolean downloadRequested;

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
    protected void onFileIntent(Intent intent) {
        // Main unit files come with "firmwarePath" instead and are not for this screen.
        BluetoothFirmwareFile firmwareFile = intent.getParcelableExtra("firmware");
        if (firmwareFile != null) {
            BluetoothManufactureData manufactureData = intent.getParcelableExtra("manuf");
            offerDownloadedFile(new String(manufactureData.getLoaderVersion()), firmwareFile.getName(),
                    () -> convert(firmwareFile, true));
        }
    }

    @Override
    public void receivedData(ReceiveDateEvent event) {
        super.receivedData(event);
        if ("type_imm_manuf".equals(event.getType()) && downloadRequested) {
            downloadRequested = false;
            downloadFirmware(event.getBluetoothManufactureData());
        }
    }

    /**
     * The module restarts into its new firmware once it has taken the last packet: the service
     * reports that link drop as "Log 0ff". A unit in normal mode ("device_type") cannot take it.
     */
    @Override
    public void onServiceUpdateEvent(ServiceUpdateEvent event) {
        super.onServiceUpdateEvent(event);
        if ("device_type".equals(event.getAction()) && !readyForUpdate()) {
            stateText.setText(R.string.text_update_loader_only);
        }
        if ("Log 0ff".equals(event.getAction())) {
            progressBar.setProgress(progressBar.getMax());
            stateText.setText(R.string.text_update_done);
        }
    }

    /**
     * A file whose CRC does not match is refused.
     */
    @Override
    protected void loadFile(File file) {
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
                startButton.setEnabled(firmware != null && readyForUpdate());
                if (!readyForUpdate()) {
                    stateText.setText(R.string.text_update_loader_only);
                } else if (start) {
                    startUpdate();
                }
            }
        }).execute();
    }

    /**
     * Asks the module for its manufacture data first: DownloadService looks the firmware up by it.
     */
    @Override
    protected void requestDownload() {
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

    /**
     * The service sends the first packet; the module acknowledges each one and gets the next, which
     * the service sends only in loader mode (status 0).
     */
    @Override
    protected boolean readyForUpdate() {
        return isActive() && getStatus() == 0;
    }
}
