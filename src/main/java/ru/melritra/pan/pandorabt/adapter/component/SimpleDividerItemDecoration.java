/*
 * Draws a theme-provided divider drawable below each attached child and reserves room for it above
 * every row except adapter position 0.
 */
package ru.melritra.pan.pandorabt.adapter.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.ThemeResUtil;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        // The drawable is resolved from the theme attribute R.attr.divider of the given context,
        // so it follows the current theme.
        divider = ContextCompat.getDrawable(context,ThemeResUtil.getThemeAttrResId(R.attr.divider,context));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child bottom of 200, a bottomMargin of 8 and an intrinsic height of 2
            // draw the divider from 208 to 210. Because this runs in onDrawOver, it is painted on
            // top of the children.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no top offset. A view with no adapter position (-1), such as one being
        // removed, still gets the offset.
        if (parent.getChildAdapterPosition(view)==0){
            return;
        }
        outRect.top = divider.getIntrinsicHeight();
    }
}
