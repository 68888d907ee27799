// Stand-in for SwipyRefreshLayout (com.github.omadahealth:swipy).
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh from the top edge, on top of androidx SwipeRefreshLayout.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // Always reports TOP, where the library can also refresh from the bottom.
        super.setOnRefreshListener(listener == null ? null
                : () -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }
}
