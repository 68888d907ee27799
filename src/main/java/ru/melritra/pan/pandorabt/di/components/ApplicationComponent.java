/*
 * Exposes the application-wide objects that an activity component reads through its getters, plus
 * one method that fills the Application's own injected fields.
 */
package ru.melritra.pan.pandorabt.di.components;

import android.bluetooth.BluetoothAdapter;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.file.FileRepository;
import ru.melritra.pan.pandorabt.navigator.Navigator;

public interface ApplicationComponent {

    Navigator getNavigator();

    void injectApplication(Application application);

    SessionManager getSessionManager();

    FileRepository getFileRepository();

    /**
     * Lets activity-level injection reuse the single application-level adapter instead of creating
     * its own.
     */
    BluetoothAdapter getBluetoothAdapter();

    SettingManager getSettingManager();
}
