/*
 * Starts app screens with explicit intents. Most openers do nothing when the context is null, and
 * several public names are aliases that delegate to one opener, so changing an opener changes its
 * aliases too. openMap serializes Telemetry to JSON with the shared Gson instance, and the car
 * selectors start activities for a result, so the calling Activity receives their answers in
 * onActivityResult under fixed request codes.
 */
package ru.melritra.pan.pandorabt.navigator;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import ru.melritra.pan.pandorabt.activity.LoginActivity;
import ru.melritra.pan.pandorabt.activity.SelectCarBrandActivity;
import ru.melritra.pan.pandorabt.activity.SelectCarModelActivity;
import ru.melritra.pan.pandorabt.activity.basic.MainActivity;
import ru.melritra.pan.pandorabt.activity.basic.MapActivity;
import ru.melritra.pan.pandorabt.activity.basic.clone.CloneSettingActivity;
import ru.melritra.pan.pandorabt.activity.load.UpdateBluetoothActivity;
import ru.melritra.pan.pandorabt.activity.load.UpdateSignalActivity;
import ru.melritra.pan.pandorabt.activity.search.SearchActivity;
import ru.melritra.pan.pandorabt.entity.Telemetry;

public class Navigator {

    private Gson gson;

    public Navigator() {
        this.gson = new Gson();
    }

    public void openCloneSettings(Context context){
        if (context != null)
            context.startActivity(new Intent(context, CloneSettingActivity.class));
    }


    /**
     * Открыть авторизацию
     */
    public void openLogin(Context context) {
        if (context != null)
            context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Открыть главную активити
     */
    public void openMain(Context context) {
        if (context != null)
            context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Starts a fresh MainActivity with no flags, unlike navigateToMain, which reuses an existing
     * one.
     */
    public void navigateHome(Context context) {
        openMain(context);
    }

    /**
     * The context must be an Activity or null; any other Context type throws ClassCastException at
     * the cast.
     */
    public void navigateToMain(Context context) {
        navigateBack((Activity) context);
    }

    /**
     * Returns to the main screen already below the given one instead of starting a second one.
     */
    public void navigateBack(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TOP finishes the activities above an existing MainActivity in the task, and
            // SINGLE_TOP hands the intent to that instance through onNewIntent instead of
            // recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    public void openCloning(Context context) {
        openCloneSettings(context);
    }

    /**
     * Открыть выбор устройства
     */
    public void openDeviceSelection(Context context) {
        if (context != null)
            context.startActivity(new Intent(context, SearchActivity.class));
    }

    /**
     * Открыть обновление блютуз-прошивки
     */
    public void openUpdateBluetooth(Context context) {
        if (context != null)
            context.startActivity(new Intent(context, UpdateBluetoothActivity.class));
    }

    /**
     * Открыть обновление софт-прошивки
     */
    public void openUpdateSignal(Context context) {
        if (context != null)
            context.startActivity(new Intent(context, UpdateSignalActivity.class));
    }

    /**
     * Открыть обновление блютуз-прошивки для устройства
     */
    public void openUpdateBluetoothForDevice(Context context, BluetoothDevice bluetoothDevice) {
        if (context != null){
            Intent intent = new Intent(context, UpdateBluetoothActivity.class);
            // BluetoothDevice is Parcelable, so the update screen reads it back under the key
            // "device".
            intent.putExtra("device", bluetoothDevice);
            context.startActivity(intent);
        }
    }

    /**
     * Открыть Map
     */
    public void openMap(Context context, Telemetry telemetry, boolean fromTelemetry, boolean isHistory) {
        // There is no null check here, so context must be non-null. The telemetry travels as a
        // JSON string the receiver must parse back; "updateMap" carries fromTelemetry and
        // "onlyMap" carries isHistory, so the key names differ from the parameter names.
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("telemetry", gson.toJson(telemetry));
        intent.putExtra("updateMap", fromTelemetry);
        intent.putExtra("onlyMap", isHistory);
        context.startActivity(intent);
    }

    /**
     * Alias of openMap with the same arguments; showTelemetry below is identical.
     */
    public void showOnMap(Context context, Telemetry telemetry, boolean fromTelemetry, boolean isHistory) {
        openMap(context, telemetry, fromTelemetry, isHistory);
    }

    public void showTelemetry(Context context, Telemetry telemetry, boolean fromTelemetry, boolean isHistory) {
        openMap(context, telemetry, fromTelemetry, isHistory);
    }

    /**
     * Открыть выбор брендов машин
     */
    public void openSelectCarBrand(Activity activity) {
        // Request code 1233 identifies the brand answer in the caller's onActivityResult.
        if (activity != null)
            activity.startActivityForResult(new Intent(activity, SelectCarBrandActivity.class), 1233);
    }

    /**
     * Открыть выбор моделей машин
     */
    public void openSelectCarModel(Activity activity, int carBrandId) {
        if (activity != null){
            Intent intent = new Intent(activity, SelectCarModelActivity.class);
            intent.putExtra("carBrand", carBrandId);
            // The chosen brand id travels as the int extra "carBrand", and request code 1333 tags
            // the model answer.
            activity.startActivityForResult(intent, 1333);
        }
    }

    /**
     * Aliases for the two selector openers above.
     */
    public void openBrandSelector(Activity activity) {
        openSelectCarBrand(activity);
    }

    public void openModelSelector(Activity activity, int carBrandId) {
        openSelectCarModel(activity, carBrandId);
    }
}
