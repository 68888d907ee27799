package ru.melritra.pan.pandorabt.activity.load;

import android.content.Intent;

import java.io.File;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.entity.SignalManufactureData;
import ru.melritra.pan.pandorabt.firmware.entity.SignalFirmwareFile;
import ru.melritra.pan.pandorabt.firmware.send.MainFirmwareSendImp;
import ru.melritra.pan.pandorabt.helper.converter.firmware.SignalFirmwareConverter;
import ru.melritra.pan.pandorabt.net.DownloadService;

/**
 * Main unit firmware update. The firmware comes from a file picked on the phone or from
 * DownloadService (broadcasts "file_State" and "file_intent"); the Bluetooth service sends it
 * while the unit runs in BASE mode and reports progress as "firmware_state" events.
 */
public class UpdateSignalActivity extends UpdateFirmwareActivity {

    @Override
    protected void onFileIntent(Intent intent) {
        // Bluetooth module files come with "firmware" instead and are not for this screen.
        String path = intent.getStringExtra("firmwarePath");
        if (path != null) {
            SignalManufactureData manufactureData = intent.getParcelableExtra("manuf");
            File file = new File(path);
            offerDownloadedFile(new String(manufactureData.getFirmwareVersion()), file.getName(), () -> {
                loadFile(file);
                startUpdate();
            });
        }
    }

    @Override
    protected void loadFile(File file) {
        SignalFirmwareFile firmwareFile = file == null ? null : SignalFirmwareConverter.readSignalFirmware(this, file);
        if (firmwareFile == null) {
            firmware = null;
            fileText.setText(R.string.error_file_format);
        } else {
            firmware = new MainFirmwareSendImp(firmwareFile);
            fileText.setText(getString(R.string.text_download_service_file_name) + " " + file.getName());
        }
        startButton.setEnabled(firmware != null);
    }

    /**
     * Asks DownloadService for the newest firmware of the connected unit; the answer comes as
     * broadcasts.
     */
    @Override
    protected void requestDownload() {
        SignalManufactureData manufactureData = getSignalData();
        if (manufactureData == null) {
            stateText.setText(R.string.manage_device_state_disconnect);
            return;
        }
        stateText.setText(R.string.text_download_service_check_firmware);
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("load_type", 0);
        intent.putExtra("internet_manuf_intent", manufactureData);
        startService(intent);
    }

    /**
     * The service sends the start message; the unit then asks for the packets one by one.
     */
    @Override
    protected boolean readyForUpdate() {
        return goHome();
    }
}
