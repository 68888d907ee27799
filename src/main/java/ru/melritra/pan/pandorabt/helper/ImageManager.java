package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Locates the picture kept for a unit in the app's files directory (images/ADDRESS.jpg, the
 * address without colons).
 */
public class ImageManager {

    private static final String IMAGE_DIR = "images";

    private final Context context;

    public ImageManager(Context context) {
        this.context = context;
    }

    /**
     * A file URI that Picasso can load, or null when no unit address is given.
     */
    public String getImageUrl(String deviceAddress) {
        if (deviceAddress == null) {
            return null;
        }
        File image = new File(new File(context.getFilesDir(), IMAGE_DIR), deviceAddress.replace(":", "") + ".jpg");
        return Uri.fromFile(image).toString();
    }
}
