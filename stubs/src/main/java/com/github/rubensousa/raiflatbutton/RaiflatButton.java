// Stand-in for RaiflatButton (com.github.rubensousa:raiflatbutton).
package com.github.rubensousa.raiflatbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A flat button; used here only as a plain button.
 */
public class RaiflatButton extends AppCompatButton {

    public RaiflatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
