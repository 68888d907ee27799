/*
 * Draws one straight line between two points fixed at construction, using a paint whose color and
 * stroke width come from the constructor.
 */
package ru.melritra.pan.pandorabt.view.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class LineView extends View {

    private Paint paint;
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    public LineView(Context context, int color, float width, int startX, int startY, int endX, int endY) {
        super(context);
        // Only color and width are set, so anti-aliasing stays at its default of off and diagonal
        // lines draw with stepped edges.
        this.paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(width);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLine(startX, startY, endX, endY, paint);
    }
}
