/*
 * Image view that plays one animation resource, loaded once by init from every constructor, and
 * keeps a flag for whether that animation is running. The flag makes repeated start calls
 * harmless: the animation is not restarted while it runs, and stop resets the flag so the next
 * start works again.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import ru.melritra.pan.pandorabt.R;

public class Pulse extends AppCompatImageView {

    private Animation animation;    // анимация
    private boolean animating;      // выполняется ли анимация

    public Pulse(Context context) {
        super(context);
        init();
    }

    /**
     * Returns true only when this call started the animation; while it is already animating the
     * call returns false and the running animation is left alone.
     */
    public boolean start() {
        if (animating) {
            return false;
        }
        startAnimation(animation);
        animating = true;

        return true;
    }

    /**
     * Clears the animation only if start set the flag.
     */
    public boolean stop() {
        if (animating) {
            clearAnimation();
            animating = false;
        }
        return false;
    }

    /**
     * Same result as start.
     */
    public boolean startPulse() {
        return start();
    }

    public boolean stopPulse() {
        return stop();
    }

    private void init() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        animating = false;
    }

    public Pulse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Pulse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
