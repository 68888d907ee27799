package ru.melritra.pan.pandorabt.helper.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class CameraPickerManager extends PickerManager {
    public CameraPickerManager(Activity activity, int reqCode) {
       super(activity, reqCode);
    }

    @Override
    protected void launchPicker() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        sourceUri = createOutputUri();

        //we will handle the returned data in onActivityResult
        intent.putExtra("return-data", true);

        //grant permisson for camera app to the particular file to put the data (the captured image) to that file we will get it
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);

        // Nothing starts when no camera app can handle the intent.
        if(intent.resolveActivity(activity.getPackageManager()) != null){
            //start the camera
            activity.startActivityForResult(intent, 200);
        }
    }

    @Override
    protected Uri createOutputUri(){
        File imageFile = new File(activity.getExternalCacheDir(), fileName);
        Uri outputFileUri = FileProvider.getUriForFile(activity.getApplicationContext(), "ru.melritra.pan.pandorabt.provider", imageFile);
        return outputFileUri;
    }
}
