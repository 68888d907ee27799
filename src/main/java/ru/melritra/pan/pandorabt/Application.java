package ru.melritra.pan.pandorabt;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Vibrator;

import androidx.multidex.MultiDexApplication;

import es.dmoral.toasty.Toasty;

import ru.melritra.pan.pandorabt.db.IDatabaseHandler;
import ru.melritra.pan.pandorabt.di.components.ApplicationComponent;
import ru.melritra.pan.pandorabt.di.components.DaggerApplicationComponent;
import ru.melritra.pan.pandorabt.di.module.ApplicationModule;
import ru.melritra.pan.pandorabt.helper.AudioPlayer;
import ru.melritra.pan.pandorabt.helper.ExceptionHandler;
import ru.melritra.pan.pandorabt.helper.ImageManager;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.helper.NameManager;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.net.PandoraApiService;
import ru.melritra.pan.pandorabt.net.RxPandoraApi;

/**
 * Application singleton that owns the injected app-wide helpers. Its fields are package-private so
 * the generated members injector can assign them directly.
 */
public class Application extends MultiDexApplication {
    protected static Application instance;
    Context context;
    Toasty.Config toastConfig;
    Vibrator vibrator;
    SessionManager sessionManager;
    SettingManager settingManager;
    NameManager nameManager;
    AudioPlayer audioPlayer;
    IDatabaseHandler databaseHandler;
    PandoraApiService apiService;
    RxPandoraApi rxPandoraApi;
    ImageManager imageManager;
    ApplicationComponent applicationComponent;

    /**
     * Returns null until onCreate has run, so it must not be called from attachBaseContext or from
     * static initialisers that run earlier.
     */
    public static Application getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context before it is attached, so resources resolved
        // later use the chosen language.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    public ApplicationComponent getApplicationComponent() {
        return this.applicationComponent;
    }

    public Context getContext() {
        return context;
    }

    public IDatabaseHandler getDatabaseHandler() {
        return this.databaseHandler;
    }

    public ImageManager getImageManager() {
        return imageManager;
    }

    public NameManager getNameManager() {
        return nameManager;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public RxPandoraApi getRxPandoraApi() {
        return this.rxPandoraApi;
    }

    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    public SettingManager getSettingManager() {
        return this.settingManager;
    }

    public SettingManager getSettings() {
        return getSettingManager();
    }

    public Vibrator getVibrator() {
        return this.vibrator;
    }

    @Override
    public void onConfigurationChanged(Configuration aConfiguration) {
        super.onConfigurationChanged(aConfiguration);
        // The app locale is reapplied because a system configuration change would otherwise
        // replace it.
        LocaleManager.setLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The singleton is published first, so code running later in onCreate can already reach
        // getInstance().
        instance = this;

        // The crash handler is installed before injection, so a failure while building the
        // component is also routed to it.
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler.getInstance(getApplicationContext()));

        DaggerApplicationComponent.Builder builder = DaggerApplicationComponent.builder();
        builder.setApplicationModule(new ApplicationModule(this));
        applicationComponent = builder.build();
        // Every getter returns null until inject has run here.
        applicationComponent.injectApplication(this);

        // This needs the injected settingManager and toastConfig, so it must stay after inject.
        settingManager.applyTheme();
        toastConfig.apply();
    }
}
