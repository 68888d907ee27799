// Stand-in for ActionProcessButton (com.hkm.ui:processbutton).
package com.hkm.ui.processbutton.iml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows a progress strip along its bottom edge while progress is between 0 and
 * 100 (exclusive): 0 is idle, 100 is done. PROGRESS fills the strip to the progress value,
 * ENDLESS runs a sliding segment until progress leaves that range.
 */
public class ActionProcessButton extends Button {

    private static final long ENDLESS_PERIOD_MS = 1200;

    public enum Mode {
        PROGRESS, ENDLESS
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Mode mode = Mode.PROGRESS;
    private int progress;

    public ActionProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 255, 255, 255));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Only stores the value; the library's ProcessButton also swaps to its loading, complete or
     * error text and background for values between, at 100 and below 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0 || progress >= 100) {
            return;
        }
        int width = getWidth();
        float top = getHeight() - getResources().getDisplayMetrics().density * 4;
        if (mode == Mode.PROGRESS) {
            canvas.drawRect(0, top, width * progress / 100f, getHeight(), paint);
        } else {
            float phase = (SystemClock.uptimeMillis() % ENDLESS_PERIOD_MS) / (float) ENDLESS_PERIOD_MS;
            float left = (phase * 1.5f - 0.5f) * width;
            canvas.drawRect(Math.max(0, left), top, Math.min(width, left + width / 2f), getHeight(), paint);
            postInvalidateOnAnimation();
        }
    }
}
