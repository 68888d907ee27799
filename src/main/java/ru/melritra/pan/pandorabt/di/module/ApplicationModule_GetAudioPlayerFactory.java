/*
 * Adapts ApplicationModule.getAudioPlayer to a Dagger Factory. Each get pulls a Context from the
 * provider, lets the module build an AudioPlayer, and throws NullPointerException with the given
 * message if null comes back.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melritra.pan.pandorabt.helper.AudioPlayer;

/**
 * Dagger factory for AudioPlayer, built from the Context its provider returns at call time.
 */
public final class ApplicationModule_GetAudioPlayerFactory implements Factory<AudioPlayer> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_GetAudioPlayerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {
    // This factory keeps no instance, so every get runs the module method again, and that method
    // always constructs a new AudioPlayer.
    return Preconditions.checkNotNull(
        module.getAudioPlayer(
            contextProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioPlayer> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetAudioPlayerFactory(module, contextProvider);
  }
}
