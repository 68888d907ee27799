/*
 * Wraps a ProgressBar and tints its indeterminate spinner. Only this package can create one, and
 * SweetAlertDialog hands it out.
 */
package ru.melritra.pan.pandorabt.view.sweetDialog;

import android.graphics.PorterDuff;
import android.widget.ProgressBar;

/**
 * Controls the spinner of a SweetAlertDialog.
 */
public class ProgressHelper {

    private final ProgressBar progressBar;

    ProgressHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * SRC_IN keeps the drawable's shape and fills it with the given ARGB colour.
     */
    public void setBarColor(int color) {
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
