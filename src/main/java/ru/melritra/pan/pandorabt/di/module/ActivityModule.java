/*
 * Dagger module that exposes the activity as a Context and derives system services from that
 * Context. Both service methods take the Context as a dependency, so they resolve against the same
 * activity given to the constructor.
 */
package ru.melritra.pan.pandorabt.di.module;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity context and the system services taken from it; lives as long as the
 * activity component.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity itself is returned, so anything injected with this Context holds the activity.
     */
    @Provides
    public Context getContext() {
        return activity;
    }

    @Provides
    public ActivityManager getActivityManager(Context context) {
        // getSystemService returns Object, hence the cast to the service type that matches the
        // constant.
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    public LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
