/*
 * Draws one filled pie wedge around a fixed center point on this view's canvas, then outlines the
 * same wedge with a 2-pixel stroke; all geometry and colors are fixed at construction and only
 * read in onDraw.
 */
package ru.melritra.pan.pandorabt.view.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

@SuppressLint("ViewConstructor")
public class CenterArcView extends View {

    private final Paint fillPaint = new Paint();
    private final Paint strokePaint;
    private float radius;
    private float startAngle;
    private float sweepAngle;
    private float centerX;
    private float centerY;
    private RectF arcBounds;

    public CenterArcView(Context context, int radius, int centerX, int centerY, float startAngle, float sweepAngle, int color,
                         int alpha, int strokeColor) {
        super(context);
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // Alpha is set after the color because setColor also replaces the paint's alpha; in the
        // other order the color's own alpha would win.
        fillPaint.setAlpha(alpha);
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.arcBounds = new RectF();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are the square around the center, e.g. center (100,100) with radius 40 gives
        // (60,60)-(140,140); the same RectF is reused so drawing allocates nothing.
        this.arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // useCenter true closes the arc through the center into a wedge; angles are in degrees,
        // clockwise from the positive x axis as Canvas.drawArc defines them. Fill comes first so
        // the outline is drawn on top.
        canvas.drawArc(this.arcBounds, startAngle, sweepAngle, true, fillPaint);
        canvas.drawArc(this.arcBounds, startAngle, sweepAngle, true, strokePaint);
    }
}
