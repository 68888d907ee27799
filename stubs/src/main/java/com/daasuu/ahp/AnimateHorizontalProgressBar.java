// Stand-in for AnimateHorizontalProgressBar (com.daasuu:AnimateHorizontalProgressBar).
package com.daasuu.ahp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal, determinate progress bar.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // A plain horizontal bar; the library's animated setters and colour attributes are absent.
        setIndeterminate(false);
    }
}
