/*
 * Linear layout manager that shrinks each visible child by its distance from the middle of the
 * list along the scroll axis, so the centred item appears full size. A scroll on the layout's own
 * axis is passed to the superclass, and then every attached child is rescaled. A scroll on the
 * other axis is refused by returning 0. After a layout that starts at the first item, a one-pixel
 * horizontal scroll forth and back applies the scale without moving the content.
 */
package ru.melritra.pan.pandorabt.adapter.component;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == RecyclerView.HORIZONTAL)
            return _scrollHorizontal(dx, recycler, state);
        else return 0;

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == RecyclerView.VERTICAL)
            return _scrollVertical(dy, recycler, state);
        else return 0;

    }

    private int _scrollHorizontal(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Scrolling first means child positions are measured after the move; the returned amount
        // is what the superclass actually scrolled.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

        float mid = getWidth() / 2.0f;
        float d0 = 0.0f;
        // Scale falls linearly from 1 at the centre to 0.7 at d1 and stays 0.7 beyond it. For
        // example, width 1000 gives mid 500 and d1 150. A child centred at 500 gets scale 1, at
        // 575 d is 75 so scale is 0.85, and at 700 d is capped at 150 so scale is 0.7.
        float d1 = mid * 0.3f;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float d = Math.min(d1, Math.abs(mid - childMid));

            float scale = 1f - 0.3f * (d - d0) / (d1 - d0);

            Log.d("MYScroll", String.valueOf(scale));
            child.setScaleX(scale);
            child.setScaleY(scale);

        }

        return scrolled;

    }

    private int _scrollVertical(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Same as the horizontal case but measured along the height, using each child's decorated
        // top and bottom.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);

        float mid = getHeight() / 2.0f;
        float d0 = 0.0f;
        float d1 = mid * 0.3f;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            float childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f;
            float d = Math.min(d1, Math.abs(mid - childMid));

            float scale = 1f - 0.3f * (d - d0) / (d1 - d0);

            Log.d("MYScroll", String.valueOf(scale));
            child.setScaleX(scale);
            child.setScaleY(scale);

        }

        return scrolled;

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        super.onLayoutChildren(recycler, state);

        // Only horizontal lists are rescaled here, because scrollHorizontallyBy returns 0 without
        // doing anything in vertical orientation.
        if (findFirstVisibleItemPosition() == 0) {
            // относится к первой загрузке экрана, нужно что-бы отработало масштабирование
            scrollHorizontallyBy(1, recycler, state);
            scrollHorizontallyBy(-1, recycler, state);
        }

    }

    protected CenterZoomLayoutManager() {
        // Passing null to LinearLayoutManager(Context) gives vertical orientation and no reverse
        // layout.
        super(null);
    }

}
