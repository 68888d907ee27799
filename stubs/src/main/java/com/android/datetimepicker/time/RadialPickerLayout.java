// Stand-in for the AOSP datetimepicker's RadialPickerLayout (com.android.datetimepicker).
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The picker view handed to OnTimeSetListener; null when the platform picker was used.
 */
public class RadialPickerLayout extends FrameLayout {

    /**
     * Holds no clock face or hands, unlike the AOSP RadialPickerLayout, which builds them.
     */
    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
