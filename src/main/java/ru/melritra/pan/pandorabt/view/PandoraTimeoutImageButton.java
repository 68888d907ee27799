package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

/**
 * Служит для определения времени нажатия/отпускания кнопки.
 */
public class PandoraTimeoutImageButton extends ImageButton implements View.OnTouchListener {

    /**
     * May be null; touch events are then ignored.
     */
    private OnPressInteraction listener;

    private static final Pattern COMMAND_ICON = Pattern.compile("command_(\\d+)_.*");

    /**
     * The word under the icon: the title of the command whose icon is shown, or the string named
     * like the icon; null when there is none.
     */
    private String label;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnPressInteraction {
        void onPressDown(View v);
        void onPressUp();
    }

    public PandoraTimeoutImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button listens to its own touches, so another setOnTouchListener call would replace
        // this handling.
        setOnTouchListener(this);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(ThemeResUtil.getThemeColor(R.attr.pandora_title_text_color, context));
        if (attrs != null) {
            setLabel(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setLabel(resId);
    }

    private void setLabel(int iconResId) {
        label = null;
        String name = null;
        try {
            name = getResources().getResourceEntryName(iconResId);
        } catch (Resources.NotFoundException e) {
            // no icon, no word
        }
        if (name != null) {
            Matcher command = COMMAND_ICON.matcher(name);
            String titleName = command.matches() ? "text_command_" + command.group(1) + "_button_title" : name;
            int titleId = getResources().getIdentifier(titleName, "string", getContext().getPackageName());
            label = titleId != 0 ? getResources().getString(titleId) : null;
        }
        setContentDescription(label);
        invalidate();
    }

    /**
     * Draws the label in the bottom padding, shrunk to the button's width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (label == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().scaledDensity;
        labelPaint.setTextSize(12 * density);
        float width = labelPaint.measureText(label);
        if (width > getWidth() - 2) {
            labelPaint.setTextSize(12 * density * (getWidth() - 2) / width);
        }
        canvas.drawText(label, getWidth() / 2f, getHeight() - labelPaint.descent() - 1, labelPaint);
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
