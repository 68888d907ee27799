package ru.melritra.pan.pandorabt;

import android.content.Context;
import android.os.Vibrator;

import dagger.MembersInjector;

import es.dmoral.toasty.Toasty;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.db.IDatabaseHandler;
import ru.melritra.pan.pandorabt.helper.AudioPlayer;
import ru.melritra.pan.pandorabt.helper.ImageManager;
import ru.melritra.pan.pandorabt.helper.NameManager;
import ru.melritra.pan.pandorabt.helper.SessionManager;
import ru.melritra.pan.pandorabt.helper.SettingManager;
import ru.melritra.pan.pandorabt.net.PandoraApiService;
import ru.melritra.pan.pandorabt.net.RxPandoraApi;

/**
 * Copies one provider value into each package-private Application field. The field order follows
 * the constructor arguments.
 */
public final class Application_MembersInjector implements MembersInjector<Application> {
    private final Provider<Context> contextProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<Toasty.Config> toastConfigProvider;
    private final Provider<SettingManager> settingManagerProvider;
    private final Provider<NameManager> nameManagerProvider;
    private final Provider<Vibrator> vibratorProvider;
    private final Provider<AudioPlayer> audioPlayerProvider;
    private final Provider<IDatabaseHandler> dbHandlerProvider;
    private final Provider<PandoraApiService> apiServiceProvider;
    private final Provider<RxPandoraApi> rxPandoraApiProvider;
    private final Provider<ImageManager> imageManagerProvider;

    public Application_MembersInjector(Provider<Context> contextProvider,
                                       Provider<SessionManager> sessionManagerProvider,
                                       Provider<Toasty.Config> toastConfigProvider,
                                       Provider<SettingManager> settingManagerProvider,
                                       Provider<NameManager> nameManagerProvider,
                                       Provider<Vibrator> vibrator,
                                       Provider<AudioPlayer> audioPlayer,
                                       Provider<IDatabaseHandler> dbHandlerProvider,
                                       Provider<PandoraApiService> apiServiceProvider,
                                       Provider<RxPandoraApi> rxPandoraApiProvider,
                                       Provider<ImageManager> imageManagerProvider) {
        this.contextProvider = contextProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.toastConfigProvider = toastConfigProvider;
        this.settingManagerProvider = settingManagerProvider;
        this.nameManagerProvider = nameManagerProvider;
        // The vibrator and audioPlayer parameters have unsuffixed names but are providers like the
        // rest.
        this.vibratorProvider = vibrator;
        this.audioPlayerProvider = audioPlayer;
        this.dbHandlerProvider = dbHandlerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.rxPandoraApiProvider = rxPandoraApiProvider;
        this.imageManagerProvider = imageManagerProvider;
    }

    public static MembersInjector<Application> create(Provider<Context> contextProvider,
                                                      Provider<SessionManager> sessionManagerProvider,
                                                      Provider<Toasty.Config> toastConfigProvider,
                                                      Provider<SettingManager> settingManagerProvider,
                                                      Provider<NameManager> nameManagerProvider,
                                                      Provider<Vibrator> vibrator,
                                                      Provider<AudioPlayer> audioPlayer,
                                                      Provider<IDatabaseHandler> dbHandlerProvider,
                                                      Provider<PandoraApiService> apiServiceProvider,
                                                      Provider<RxPandoraApi> rxPandoraApiProvider,
                                                      Provider<ImageManager> imageManagerProvider) {
        return new Application_MembersInjector(contextProvider, sessionManagerProvider, toastConfigProvider,
                settingManagerProvider, nameManagerProvider, vibrator, audioPlayer, dbHandlerProvider, apiServiceProvider, rxPandoraApiProvider, imageManagerProvider);
    }

    @Override
    public void injectMembers(Application instance) {
        // Rejects null up front, so no provider is queried for a target that does not exist.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() is called once per injection. Whether this yields a shared or a new instance
        // depends on the provider's scope.
        instance.context = this.contextProvider.get();
        instance.sessionManager = this.sessionManagerProvider.get();
        instance.toastConfig = this.toastConfigProvider.get();
        instance.settingManager = this.settingManagerProvider.get();
        instance.nameManager = this.nameManagerProvider.get();
        instance.vibrator = this.vibratorProvider.get();
        instance.audioPlayer = this.audioPlayerProvider.get();
        instance.databaseHandler = this.dbHandlerProvider.get();
        instance.apiService = this.apiServiceProvider.get();
        instance.rxPandoraApi = this.rxPandoraApiProvider.get();
        instance.imageManager = this.imageManagerProvider.get();
    }
}
