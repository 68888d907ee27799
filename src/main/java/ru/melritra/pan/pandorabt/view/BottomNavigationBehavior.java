/*
 * CoordinatorLayout behavior for a bottom bar that slides out of view as content scrolls down and
 * back as it scrolls up, and keeps snackbars above it. It accepts only vertical nested scrolls and
 * moves the bar by changing its translationY.
 */
package ru.melritra.pan.pandorabt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

public class BottomNavigationBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // Anchoring happens as a side effect of the dependency check; the return value still
            // comes from the base class.
            anchorSnackbar(child, (Snackbar.SnackbarLayout) dependency);
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                    V child,
                                    View directTargetChild, View target, int nestedScrollAxes, int type) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                               V child,
                               View target, int dxConsumed, int dyConsumed, int[] consumed,
                               int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed, type);
        // The offset is clamped between 0 (fully shown) and the bar's height (fully hidden); e.g.
        // height 56, offset 40 and dy 30 give 56, then dy -50 gives 6. The consumed array is left
        // unchanged, so the scrolling view still gets the full distance.
        float translationY = Math.max(0, Math.min(child.getHeight(), child.getTranslationY() + dyConsumed));
        child.setTranslationY(translationY);
    }

    private void anchorSnackbar(V view, Snackbar.SnackbarLayout snackbar) {
        if (snackbar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbar.getLayoutParams();
            params.setAnchorId(view.getId());
            params.anchorGravity = Gravity.TOP;
            params.gravity = Gravity.TOP;
            snackbar.setLayoutParams(params);
        }
    }
}
