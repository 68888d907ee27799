/*
 * Builds a dialog with no title bar and a vertical, centred layout made in code: a spinner, a bold
 * title, a hidden content line and, unless the type is PROGRESS_TYPE, an OK button that dismisses
 * the dialog. The setters return the dialog so calls can be chained, and getProgressHelper gives
 * access to the spinner's colour.
 */
package ru.melritra.pan.pandorabt.view.sweetDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Alert dialog with a title, an optional content text and a look chosen by its type: a spinner
 * for PROGRESS_TYPE, an OK button for the other types. The content is built in code.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Only PROGRESS_TYPE changes the layout; every other value gets the same OK-button look.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int PROGRESS_TYPE = 5;

    private final TextView titleView;
    private final TextView contentView;
    private final ProgressHelper progressHelper;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // This must run before setContentView, because window features can only be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // This is 16 dp in pixels; at density 2.0 it gives 32 px, and the title uses half of that
        // above and below.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The spinner is always created, so the ProgressHelper always has a bar to tint, but it
        // takes no space unless the type is PROGRESS_TYPE.
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        layout.addView(progressBar);
        progressHelper = new ProgressHelper(progressBar);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(19);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(titleView);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setVisibility(View.GONE);
        layout.addView(contentView);

        // A progress dialog gets no button, so no tap inside the layout closes it.
        if (alertType != PROGRESS_TYPE) {
            Button confirmButton = new Button(context);
            confirmButton.setText(android.R.string.ok);
            confirmButton.setOnClickListener(v -> dismiss());
            layout.addView(confirmButton);
        }
        setContentView(layout);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    /**
     * The content line is shown only once a text has been set.
     */
    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        // Nothing sets the visibility back to GONE, so a later empty text leaves an empty line
        // showing.
        contentView.setVisibility(View.VISIBLE);
        return this;
    }
}
