/*
 * Declares the application-wide bindings. The Application itself serves as the Context, and every
 * other helper or system service is built from that Context. Each provider is marked @Singleton,
 * so it runs at most once per component and all injection sites share one instance of each helper.
 * The Context binding must therefore be available before any other binding here can be built.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;
import android.os.Vibrator;

import dagger.Module;
import dagger.Provides;

import es.dmoral.toasty.Toasty;

import javax.inject.Singleton;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.helper.AudioPlayer;
import ru.melritra.pan.pandorabt.helper.ImageManager;
import ru.melritra.pan.pandorabt.helper.NameManager;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.helper.file.FileInternalRepositoryImp;
import ru.melritra.pan.pandorabt.helper.file.FileRepository;

/**
 * Provides the application-wide helpers; each is created once from the application context.
 */
@Module
public class ApplicationModule {

    /**
     * Supplied when the component is built, and the only source of the Context handed to every
     * method below.
     */
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context getContext() {
        // Returning the Application rather than an activity ties these singletons to the
        // application's lifetime.
        return application;
    }

    @Provides
    @Singleton
    public SessionManager getSessionManager(Context context) {
        return new SessionManager(context);
    }

    @Provides
    @Singleton
    public Toasty.Config getToastyProperty(Context context) {
        // The Context parameter is unused. The configuration comes from Toasty's own shared
        // instance, so this binding only places that object in the graph.
        return Toasty.Config.getInstance();
    }

    @Provides
    @Singleton
    public SettingManager getSettingManager(Context context) {
        return new SettingManager(context);
    }

    @Provides
    @Singleton
    public NameManager getNameManager(Context context) {
        return new NameManager(context);
    }

    @Provides
    @Singleton
    public Vibrator getVibrator(Context context) {
        // The cast is needed because getSystemService returns Object.
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Provides
    @Singleton
    public AudioPlayer getAudioPlayer(Context context) {
        return new AudioPlayer(context);
    }

    @Provides
    @Singleton
    public ImageManager getImageManager(Context context) {
        return new ImageManager(context);
    }

    @Provides
    @Singleton
    public FileRepository getFileRepository(Context context) {
        // Callers receive only the FileRepository interface, so swapping the internal-storage
        // implementation changes just this line.
        return new FileInternalRepositoryImp(context);
    }
}
