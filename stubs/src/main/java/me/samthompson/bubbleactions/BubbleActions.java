// Stand-in for BubbleActions (me.samthompson:bubble-actions).
package me.samthompson.bubbleactions;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A popup of actions anchored on a view; choosing one runs its callback.
 */
public class BubbleActions {

    private final PopupMenu popup;

    private BubbleActions(View view) {
        // A popup menu on the view, not the library's bubbles fanned out around the touch point.
        popup = new PopupMenu(view.getContext(), view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popup.setForceShowIcon(true);
        }
    }

    public static BubbleActions on(View view) {
        return new BubbleActions(view);
    }

    public BubbleActions addAction(CharSequence actionName, int drawableResId, final Callback callback) {
        popup.getMenu().add(actionName).setIcon(drawableResId).setOnMenuItemClickListener(item -> {
            callback.doAction();
            return true;
        });
        return this;
    }

    public void show() {
        popup.show();
    }
}
