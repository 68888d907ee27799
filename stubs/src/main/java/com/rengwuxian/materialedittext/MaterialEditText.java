// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library).
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field; used here only with the plain EditText API.
 */
public class MaterialEditText extends AppCompatEditText {

    /**
     * Lacks the library's floating label and character counter.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
