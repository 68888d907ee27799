/*
 * Host activity for the picker flow. It takes the PickerManager from GlobalHolder and runs the
 * permission check. It then sends the picker result (code 200) on to cropping and hands the crop
 * result to the manager.
 */
package ru.melritra.pan.pandorabt.helper.crop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.UCrop;

public class TempActivity extends AppCompatActivity {

    PickerManager pickerManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed step ends the flow by finishing this activity.
        if (resultCode != RESULT_OK){
            finish();
            return;
        }

        switch (requestCode){
            case 200:
                Uri sourceUri = null;
                if (data != null){
                    sourceUri = data.getData();
                }
                // The camera writes to EXTRA_OUTPUT and may return no data, so the Uri is rebuilt
                // from the unchanged fileName.
                if (sourceUri == null){
                    sourceUri = pickerManager.createOutputUri();
                }
                pickerManager.setSourceUri(sourceUri);
                pickerManager.startCrop();
                break;
            case UCrop.REQUEST_CROP:
                if (data != null){
                    pickerManager.handleCropResult(data);
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes PickerBuilder.start has already stored a manager; a null one would throw on the
        // next line.
        pickerManager = GlobalHolder.getInstance().getPickerManager();
        pickerManager.setActivity(this);
        pickerManager.checkPermissionAndStart();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201:
                pickerManager.handlePermissionResult(grantResults);
                break;

            // Permission results with any other request code close the activity.
            default:
                finish();
                break;

        }
    }
}
