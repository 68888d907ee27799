package ru.melritra.pan.pandorabt.helper;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Builds gradient backgrounds whose geometry follows the size of the view.
 */
public class ShaderUtils {

    /**
     * An oval filled with a radial gradient. Centre and radius are fractions of the drawable
     * size (centre of the width/height, radius of the larger side), so they fit any view size.
     */
    public Drawable createRadialDrawable(final int[] colors, final float[] stops, final float centerX,
                                         final float centerY, final float radius) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                float r = Math.max(1, radius * Math.max(width, height));
                return new RadialGradient(centerX * width, centerY * height, r, colors, stops, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }
}
