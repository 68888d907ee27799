// Stand-in for the Toasty library (es.dmoral:toasty).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts on a coloured rounded background: green for success, orange for warning. The caller
 * shows the returned toast.
 */
public class Toasty {

    private static int successColor = Config.SUCCESS_COLOR;
    private static int warningColor = Config.WARNING_COLOR;

    /**
     * Ignores withIcon here and in warning; the library shows its icon beside the text when it is
     * true.
     */
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, successColor);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, warningColor);
    }

    private static Toast custom(Context context, CharSequence message, int duration, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView view = new TextView(context);
        int padding = (int) (12 * density);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
        view.setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * The toast colours; apply() makes them the ones used by later toasts.
     */
    public static class Config {

        static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
        static final int WARNING_COLOR = Color.parseColor("#FFA900");

        private int successColor = SUCCESS_COLOR;
        private int warningColor = WARNING_COLOR;

        public static Config getInstance() {
            return new Config();
        }

        /**
         * No colour setters exist here, unlike the library's Config, so apply only restores the
         * defaults.
         */
        public void apply() {
            Toasty.successColor = successColor;
            Toasty.warningColor = warningColor;
        }
    }
}
