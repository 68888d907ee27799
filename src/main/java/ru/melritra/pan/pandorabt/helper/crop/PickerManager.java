/*
 * Shared base of the gallery and camera pickers, driven by TempActivity. The flow runs in order:
 * checkPermissionAndStart requests storage read permission or calls launchPicker; startCrop crops
 * the picked Uri; then handleCropResult passes the cropped Uri to the listener and finishes the
 * activity. Subclasses supply the picker intent and the fallback source Uri.
 */
package ru.melritra.pan.pandorabt.helper.crop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public abstract class PickerManager {
    protected Activity activity;
    protected int requestCode;
    protected String fileName;
    /**
     * The constructor reads this before any setter can run, so the default file name always
     * carries a timestamp. Changing it affects only later setFileName calls.
     */
    private boolean useTimestamp = true;

    private String customName = null;

    private int themeColor = ThemeResUtil.getThemeColor(R.attr.colorPrimary, Application.getInstance().getContext()); //primary by default

    //works with the temp activity
    protected PickerBuilder.onImageReceivedListener imageListener;

    /**
     * The listener is invoked only from handleCropResult.
     */
    public PickerManager setImageListener(PickerBuilder.onImageReceivedListener listener) {
        this.imageListener = listener;
        return this;
    }

    protected PickerBuilder.onPermissionRefusedListener permissionListener;

    public PickerManager(Activity activity, int reqCode){
        this.activity = activity;
        this.requestCode = reqCode;
        // The default name is the app name, an underscore, a yyyyMMdd_HHmmss stamp and .jpg.
        this.fileName = activity.getString(R.string.app_name) + (useTimestamp? "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(System.currentTimeMillis())) : "") + ".jpg";
        String title = activity.getString(R.string.app_name);
    }

    protected Uri sourceUri; //the source picture

    public void checkPermissionAndStart(){
        // TempActivity routes request code 201 back to handlePermissionResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 201);
        }else {
            launchPicker();
        }
    }

    protected abstract void launchPicker();

    private UCrop cropper;

    /**
     * TempActivity also calls this when a picker result carries no data Uri, so it must rebuild
     * the same location from fileName.
     */
    protected abstract Uri createOutputUri();

    public void startCrop(){



        // The cropper is built on the first call only; later calls reuse the sourceUri and options
        // captured at that time.
        if (cropper == null){
            // Create Crop Options
            UCrop.Options options = new UCrop.Options();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Equal width and height request a square crop, with half the screen width used for
            // both.
            int w = metrics.widthPixels / 2;
            options.withAspectRatio(w, w);
            // The result is a JPEG at quality 40, written under fileName to the internal cache dir
            // and capped at 200 by 200 pixels.
            options.setCompressionQuality(40);
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCircleDimmedLayer(true);

            // Configure the toolbar
            options.setToolbarTitle(activity.getString(R.string.title_activity_edit_photo));
            options.setToolbarColor(ThemeResUtil.getThemeColor(R.attr.colorPrimary, activity.getBaseContext()));
            options.setStatusBarColor(ThemeResUtil.getThemeColor(R.attr.colorPrimary, activity.getBaseContext()));
            options.setActiveWidgetColor(ThemeResUtil.getThemeColor(R.attr.colorPrimary, activity.getBaseContext()));

            // Configure and build the crop operation.

            cropper = UCrop.of(sourceUri, Uri.fromFile(new File(activity.getCacheDir(), fileName)))
                    .useSourceImageAspectRatio()
                    .withOptions(options)
                    .withMaxResultSize(200, 200);
        }

        cropper.start(activity);
    }

    public void handlePermissionResult(int[] grantResults){
        // An empty results array counts as a refusal. On refusal, the optional listener is
        // notified and the activity is finished.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            launchPicker();
        }else{
            if(permissionListener != null){
                permissionListener.onPermissionRefused();
            }
            activity.finish();
        }
    }

    //setters
    public PickerManager setFileName(String fileName){
        // The suffix depends on useTimestamp at call time: with it off, "avatar" becomes
        // avatar.jpg.
        this.fileName = fileName + (useTimestamp? "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(System.currentTimeMillis())) : "") + ".jpg";
        return this;
    }

    public void setSourceUri(Uri sourceUri){
        this.sourceUri = sourceUri;
    }

    public void handleCropResult(Intent data){
        // UCrop.getOutput reads the cropped file's Uri from the result intent, and the listener is
        // called before the activity finishes.
        Uri destinationUri = UCrop.getOutput(data);
        if(imageListener != null)
            imageListener.onImageReceived(destinationUri);
        activity.finish();
    }



    /**
     * TempActivity puts itself in here, so the permission request, the picker, the crop and finish
     * all run against it.
     */
    public PickerManager setActivity(Activity activity){
        this.activity = activity;
        return this;
    }



    public PickerManager setThemeColor(@ColorInt int themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public PickerManager setUseTimestamp(boolean useTimestamp){
        this.useTimestamp = useTimestamp;
        return this;
    }

    public PickerManager setCustomName(String customName) {
        this.customName = customName;
        return this;
    }
}
