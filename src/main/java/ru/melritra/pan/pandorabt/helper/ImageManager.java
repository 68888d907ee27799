/*
 * Keeps one picture per unit in the app's private files directory. saveImage copies a content URI
 * into that unit's file, overwriting any earlier one, and getImageUrl turns the same path into a
 * file URI string. Both build the path through getImageFile, so the naming rule lives in one
 * place. getImageUrl does not check that the file exists.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        return Uri.fromFile(getImageFile(deviceAddress)).toString();
    }

    /**
     * Keeps a copy of the picture as the unit's picture, in place of the one before.
     */
    public void saveImage(String deviceAddress, Uri image) throws IOException {
        File file = getImageFile(deviceAddress);
        // mkdirs creates the images directory on first save; its result is ignored, so if the
        // directory is still missing, opening the FileOutputStream throws instead.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(image);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, so the loop stops on any count not above zero.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    private File getImageFile(String deviceAddress) {
        // Example: an address 12:AB:34 gives files/images/12AB34.jpg. A null address would throw
        // here, which getImageUrl prevents by checking first.
        return new File(new File(context.getFilesDir(), IMAGE_DIR), deviceAddress.replace(":", "") + ".jpg");
    }
}
