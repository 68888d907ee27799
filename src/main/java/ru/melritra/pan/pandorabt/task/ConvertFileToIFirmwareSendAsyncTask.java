/*
 * Builds a firmware sender off the main thread and hands it back through a listener. The listener
 * hears onConvertStarted before the background step and onConvertFinished after it, both on the UI
 * thread. Only a BluetoothFirmwareFile yields a BluetoothFirmwareSendImp; any other FirmwareFile
 * leaves the result null.
 */
package ru.melritra.pan.pandorabt.task;

import android.os.AsyncTask;

import ru.melritra.pan.pandorabt.firmware.entity.BluetoothFirmwareFile;
import ru.melritra.pan.pandorabt.firmware.entity.FirmwareFile;
import ru.melritra.pan.pandorabt.firmware.send.BluetoothFirmwareSendImp;
import ru.melritra.pan.pandorabt.firmware.send.IFirmware;
import ru.melritra.pan.pandorabt.helper.Units;

public class ConvertFileToIFirmwareSendAsyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Written in doInBackground and read in onPostExecute; it stays null when the file type is not
     * matched.
     */
    private IFirmware firmware;
    private FirmwareFile file;
    private OnConvertListener listener;

    public ConvertFileToIFirmwareSendAsyncTask(FirmwareFile file, OnConvertListener listener) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (file instanceof BluetoothFirmwareFile) {
            firmware = new BluetoothFirmwareSendImp((BluetoothFirmwareFile) file, Units.noopCmdA);
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onConvertStarted();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        listener.onConvertFinished(firmware);
    }

    public interface OnConvertListener {
        void onConvertStarted();
        void onConvertFinished(IFirmware firmware);
    }
}
