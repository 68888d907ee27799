/*
 * A RecyclerView subclass that adds no behaviour of its own. Its three constructors hand their
 * arguments to RecyclerView, so the view can be built in code or inflated from a layout.
 */
package ru.melritra.pan.pandorabt.view.rotateControlButton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the rotating control-button selector, bound from a layout by its id.
 */
public class CircleRecyclerView extends RecyclerView {

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is passed on unchanged as the default style attribute.
     */
    public CircleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
