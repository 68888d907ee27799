/*
 * Toolbar whose title text scrolls as a marquee. The first setTitle call, through either overload,
 * reads the base Toolbar's declared field named b by reflection as a TextView, sets marquee
 * ellipsizing with endless repeat, and caches that view. Each setTitle then selects the view so
 * the scrolling runs.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

/**
 * Toolbar с автопрокручивающимся текстом в title
 */
public class AutoScrollToolbar extends Toolbar {

    /**
     * Set only after reflection succeeds, so a failed attempt is retried on the next setTitle.
     */
    boolean marqueeEnabled = false;
    TextView titleView;

    public AutoScrollToolbar(Context context) {
        super(context);
    }

    public AutoScrollToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AutoScrollToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Нужно в случае если в Title находится длинный текст
     * @return успешность выполнения. true - если успешно
     */
    private boolean enableMarquee() {

        try {
            Field f = Toolbar.class.getDeclaredField("b");
            f.setAccessible(true);
            titleView = (TextView) f.get(this);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without limit.
            titleView.setMarqueeRepeatLimit(-1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Запускает автопрокрутку
     */
    public void startMarquee() {
        // A TextView marquee runs only while the view is selected; this does nothing if reflection
        // never found the view.
        if (titleView != null)
            titleView.setSelected(true);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!marqueeEnabled)
            marqueeEnabled = enableMarquee();
        super.setTitle(title);
        startMarquee();
    }


    @Override
    public void setTitle(int resId) {
        if (!marqueeEnabled)
            marqueeEnabled = enableMarquee();
        super.setTitle(resId);
        startMarquee();
    }



}
