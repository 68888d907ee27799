package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Служит для определения времени нажатия/отпускания кнопки.
 */
public class PandoraTimeoutImageButton extends ImageButton implements View.OnTouchListener {

    /**
     * May be null; touch events are then ignored.
     */
    private OnPressInteraction listener;

    public interface OnPressInteraction {
        void onPressDown(View v);
        void onPressUp();
    }

    public PandoraTimeoutImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button listens to its own touches, so another setOnTouchListener call would replace
        // this handling.
        setOnTouchListener(this);
    }

    /**
     * Always returns false, so normal ImageButton press and click handling still gets the event.
     */
    @Override public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:   //  нажатие на кнопку
                if (listener != null) {
                    listener.onPressDown(view);
                }
                break;

            // Releasing, cancelling and touching outside all end the press the same way.
            case MotionEvent.ACTION_UP:         //  отпущена кнокпа
            case MotionEvent.ACTION_CANCEL:     //  отмена - вследствие выхода за пределы кнопки
            case MotionEvent.ACTION_OUTSIDE:
                if (listener != null) {
                    listener.onPressUp();
                }
                break;

            case MotionEvent.ACTION_MOVE:       //  курсор/палец двигается в пределах кнопки
                // возвращает координаты курсора/пальца
                // относительно левого верхнего угла кнопки
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Bounds are inclusive: x equal to the view width still counts as inside.
                boolean isInsideView = (x >= 0 && x <= view.getWidth()
                        && y >= 0 && y <= view.getHeight());
                if (isInsideView ) {
                    //Слушаю move только внутри обьекта, а он достаточно большой поэтому сейчас не отключаю его
                } else {
                    if (listener != null) {
                        listener.onPressUp();
                    }
                }
                break;
        }
        return false;
    }

    public void setListener(OnPressInteraction listener) {
        this.listener = listener;
    }
}
