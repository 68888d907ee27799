/*
 * Draws a filled circle with a 2-pixel outline at a center point fixed at construction, and
 * reports that center through getX and getY.
 */
package ru.melritra.pan.pandorabt.view.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class CenterCircleView extends View {

    private final Paint fillPaint = new Paint();
    private final Paint strokePaint;
    private float radius;
    private float centerX;
    private float centerY;

    public CenterCircleView(Context context, int radius, int centerX, int centerY, int color, int alpha, int strokeColor) {
        super(context);
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        // Alpha follows setColor, since setColor also overwrites the paint's alpha.
        fillPaint.setAlpha(alpha);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Overrides View.getX, so any caller gets the circle's center in canvas coordinates rather
     * than the view's position in its parent; getY does the same with centerY.
     */
    @Override
    public float getX() {
        return centerX;
    }

    @Override
    public float getY() {
        return centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill is drawn before the stroke so the outline stays visible over it.
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);
    }
}
