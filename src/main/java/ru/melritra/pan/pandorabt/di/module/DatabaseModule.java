/*
 * Binds IDatabaseHandler to whatever PandoraDatabase.getInstance returns for the given Context,
 * built at most once per component.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.melritra.pan.pandorabt.db.IDatabaseHandler;
import ru.melritra.pan.pandorabt.db.PandoraDatabase;

/**
 * Provides the Room database as the storage handler.
 */
@Module
public class DatabaseModule {

    @Provides
    @Singleton
    public IDatabaseHandler getDatabaseHandler(Context context) {
        return PandoraDatabase.getInstance(context);
    }
}
