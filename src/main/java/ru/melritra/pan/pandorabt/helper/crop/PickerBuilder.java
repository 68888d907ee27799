/*
 * Fluent front end for the crop flow: the setters configure a PickerManager, and start hands it
 * over. A request code of 0 picks the gallery manager and any other value picks the camera
 * manager. Call the setters before start, because start publishes the manager to GlobalHolder for
 * TempActivity to pick up.
 */
package ru.melritra.pan.pandorabt.helper.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.ColorInt;

public class PickerBuilder {
    private PickerManager manager;
    private Activity activity;

    public PickerBuilder(Activity activity, int reqCode){
        this.activity = activity;
        this.manager = (reqCode == 0)? new ImagePickerManager(activity, reqCode) : new CameraPickerManager(activity, reqCode);
    }

    /**
     * TempActivity.onCreate reads the manager from GlobalHolder, so launching the activity and
     * storing the manager happen together in this call.
     */
    public void start(){
        Intent intent = new Intent(activity, TempActivity.class);
        activity.startActivity(intent);
        GlobalHolder.getInstance().setPickerManager(manager);
    }

    public PickerBuilder setFileName(String fileName){
        this.manager.setFileName(fileName);
        return this;
    }

    public PickerBuilder setImageListener(onImageReceivedListener imageListener){
        this.manager.setImageListener(imageListener);
        return this;
    }

    public PickerBuilder setThemeColor(@ColorInt int themeColor){
        this.manager.setThemeColor(themeColor);
        return this;
    }

    public PickerBuilder setUseTimestamp(boolean useTimestamp){
        this.manager.setUseTimestamp(useTimestamp);
        return this;
    }

    public PickerBuilder setCustomName(String customName){
        this.manager.setCustomName(customName);
        return this;
    }

    /**
     * Receives the cropped image's Uri once the crop has finished.
     */
    public interface onImageReceivedListener{
        void onImageReceived(Uri imageUri);
    }

    public interface onPermissionRefusedListener {
        void onPermissionRefused();
    }
}
