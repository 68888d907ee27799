// Stand-in for uCrop's UCropActivity (com.github.yalantis:ucrop), without the crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the input image at once, without a screen: the centred largest area of the asked aspect
 * ratio (the whole image if none), scaled down to fit the maximum size, written to the output
 * file (a file Uri) in the asked format and quality. Returns RESULT_OK with the output Uri, or
 * RESULT_ERROR.
 */
public class UCropActivity extends Activity {

    /**
     * Finishes without showing anything, where the library's activity lets the user move, scale
     * and rotate the image before saving.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent, output);
            // The result holds only the output Uri; the library also adds the crop's aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            // No error extra is set, unlike the library, which passes the Throwable for getError.
            setResult(UCrop.RESULT_ERROR);
        }
        finish();
    }

    private void crop(Intent intent, Uri output) throws IOException {
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode " + input);
        }

        // Centred crop area of the asked aspect ratio, in source pixels.
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        float cropWidth = bounds.outWidth;
        float cropHeight = bounds.outHeight;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (cropWidth / cropHeight > ratio) {
                cropWidth = cropHeight * ratio;
            } else {
                cropHeight = cropWidth / ratio;
            }
        }

        // Scale that fits the crop into the maximum size; never scales up.
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / cropWidth);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / cropHeight);
        }

        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (scale * decode.inSampleSize * 2 <= 1f) {
            decode.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }

        float sampled = (float) source.getWidth() / bounds.outWidth;
        int width = Math.max(1, Math.min(source.getWidth(), Math.round(cropWidth * sampled)));
        int height = Math.max(1, Math.min(source.getHeight(), Math.round(cropHeight * sampled)));
        Matrix matrix = new Matrix();
        float step = scale / sampled;
        matrix.setScale(step, step);
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height, matrix, true);

        String format = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            result.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG,
                    quality, out);
        }
    }
}
