package ru.melritra.pan.pandorabt.view.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.View;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

/**
 * Radar sweep behind the beacon and relay markers: a beam that fades out behind it turns around
 * the centre of the area given to setup. Nothing is drawn before setup.
 */
@SuppressLint("ViewConstructor")
public class RadarView extends View {

    /**
     * Degrees the beam turns per frame.
     */
    private static final float STEP = 2f;

    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix rotation = new Matrix();
    private SweepGradient gradient;
    private float centerX;
    private float centerY;
    private float radius;
    private float angle;

    public RadarView(Context context) {
        super(context);
    }

    /**
     * The centre is the middle of width x height, so it matches the circles drawn around the same
     * centre.
     */
    public void setup(int width, int height, int radius) {
        this.centerX = width / 2f;
        this.centerY = height / 2f;
        this.radius = radius;

        int color = ThemeResUtil.resolveColor(R.attr.pandora_color, getContext());
        // The beam is the last quarter of the turn, going from transparent to half-opaque.
        gradient = new SweepGradient(centerX, centerY,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, (color & 0x00FFFFFF) | 0x80000000},
                new float[]{0f, 0.75f, 1f});
        beamPaint.setShader(gradient);
        beamPaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient == null) {
            return;
        }
        rotation.setRotate(angle, centerX, centerY);
        gradient.setLocalMatrix(rotation);
        canvas.drawCircle(centerX, centerY, radius, beamPaint);

        // The leading edge of the beam, at the end of the gradient.
        double radians = Math.toRadians(angle);
        canvas.drawLine(centerX, centerY, centerX + (float) (radius * Math.cos(radians)),
                centerY + (float) (radius * Math.sin(radians)), linePaint);

        // The next frame is requested only while the view is drawn, so a hidden radar stops
        // turning.
        angle = (angle + STEP) % 360;
        postInvalidateOnAnimation();
    }
}
