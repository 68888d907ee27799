/*
 * Gallery variant of PickerManager: it opens an image chooser and gives a fallback output Uri for
 * a file in the external cache dir.
 */
package ru.melritra.pan.pandorabt.helper.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImagePickerManager extends PickerManager {

    public ImagePickerManager(Activity activity, int reqCode) {
        super(activity, reqCode);
    }

    @Override
    public void setSourceUri(Uri uri) {
        sourceUri = uri;
    }

    @Override
    protected void launchPicker() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        // Uses the fixed request code 200, which TempActivity answers by starting the crop;
        // requestCode is not used here.
        activity.startActivityForResult(Intent.createChooser(galleryIntent, "Выбрать обозреватель"), 200);

    }

    @Override
    protected Uri createOutputUri(){
        File imageFile = new File(activity.getExternalCacheDir(), fileName);
        Uri outputFileUri = Uri.fromFile(imageFile);
        // From API 24 onward, a content Uri from the FileProvider authority replaces the plain
        // file Uri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            outputFileUri = FileProvider.getUriForFile(activity.getApplicationContext(), "ru.melritra.pan.pandorabt.provider", imageFile);
        }
        return outputFileUri;
    }
}
