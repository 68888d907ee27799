/*
 * Static helper that asks the input method manager to hide the soft keyboard attached to a field's
 * window.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the soft keyboard shown for the field; true if it was hidden.
     */
    public static boolean hideKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token says whose keyboard to hide, and flags 0 adds no condition; a missing
        // manager counts as not hidden.
        return manager != null && manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
