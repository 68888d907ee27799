package ru.melritra.pan.pandorabt.activity.basic.clone;

import ru.melritra.pan.pandorabt.entity.Telemetry;
import ru.melritra.pan.pandorabt.entity.clone.CloneDataType;

/*****************************************************************************
 * Callbacks of the clone settings screen
 ****************************************************************************/
public interface ICloneDataChange {

    /**
     * Stop writing settings
     */
    void abortWrite();

    /**
     * Get the loaded clone table
     *
     * @return clone table, or null if none is loaded
     */
    CloneDataType getCloneDataType();

    /**
     * Get telemetry of PC received before reading the table.
     *
     * @return telemetry
     */
    Telemetry getTelemetry();

    /**
     * Pass new table data to be written;
     * @param data table data
     */
    void onDataReceived(byte[] data);

    /**
     * Requests the table from the device with the converter's command code. Despite the name, it
     * does not send a telemetry request.
     */
    void requestTelemetry();

    /**
     * Leaves the clone settings screen
     */
    void exitScreen();

    /**
     * manually restart reading
     */
    void restartReading();

}
