package ru.melritra.pan.pandorabt.activity.basic.settings.systemSettings;

import ru.melritra.pan.pandorabt.entity.SettingTable;
import ru.melritra.pan.pandorabt.entity.Telemetry;

/**
 * Lets child screens ask the host activity for the current setting table and telemetry, and ask it
 * to write the table back.
 */
public interface ISettingsChange {

    void loadTable();
    SettingTable getSettingTable();
    Telemetry getTelemetry();

    /**
     * A screen reports its finished changes; the host writes the table back.
     */
    default void onSettingsChanged() {
        loadTable();
    }
}
