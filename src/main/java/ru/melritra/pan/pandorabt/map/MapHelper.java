/*
 * Static helper that reports whether the device has a connected active network.
 */
package ru.melritra.pan.pandorabt.map;

import android.content.Context;
import android.net.ConnectivityManager;

public class MapHelper {

    /**
     * Возвращает данные о доступности интересете
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected; context must be
        // non-null.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
