// Stand-in for uCrop's UCrop builder (com.github.yalantis:ucrop).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a crop request and starts UCropActivity for result. The result Intent carries the
 * output Uri; read it with getOutput.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    /**
     * A result with this code carries no error extra here, and there is no getError as in the
     * library.
     */
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * Keeps the source's aspect ratio; a later withOptions with an aspect ratio replaces it.
     */
    public UCrop useSourceImageAspectRatio() {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, 0);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, 0);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width);
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.optionBundle);
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class).putExtras(cropOptionsBundle);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Crop settings. Only the aspect ratio and the compression ones change the result; the
     * others style the crop screen, which this crop runs without.
     */
    public static class Options {

        public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
        public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";

        private final Bundle optionBundle = new Bundle();

        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            optionBundle.putBoolean(EXTRA_PREFIX + ".CircleDimmedLayer", isCircle);
        }

        public void setToolbarTitle(String text) {
            optionBundle.putString(EXTRA_PREFIX + ".UcropToolbarTitleText", text);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_PREFIX + ".ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt(EXTRA_PREFIX + ".StatusBarColor", color);
        }

        public void setActiveWidgetColor(int color) {
            optionBundle.putInt(EXTRA_PREFIX + ".UcropColorWidgetActive", color);
        }
    }
}
