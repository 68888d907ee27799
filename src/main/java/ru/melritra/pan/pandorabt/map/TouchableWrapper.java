/*
 * LinearLayout that tells an optional WrapperAction listener about touch-down and touch-move
 * events, then passes each event on to normal view dispatch, so a parent can notice gestures
 * without consuming them.
 */
package ru.melritra.pan.pandorabt.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Обёртка, передающая слушателю события касания
 */
public class TouchableWrapper extends LinearLayout {

    public interface WrapperAction{
        void onDown();
        void onMove();
    }

    private WrapperAction actionListener;

    protected TouchableWrapper(Context context) {
        super(context);
    }

    /**
     * The listener runs before super.dispatchTouchEvent, so it sees the event even if a child
     * consumes it; any exception from either step makes this return false, reporting the event as
     * unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if(actionListener != null){
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        actionListener.onDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        actionListener.onMove();
                        break;
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public void setActionListener(WrapperAction actionListener) {
        this.actionListener = actionListener;
    }
}
