/*
 * EditText that loads fonts/Aller_Lt.ttf from assets and applies it when built with attributes, as
 * layout inflation builds it; the layout editor preview skips the load.
 */
package com.online.creation.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditTextMedium extends EditText {

    public CustomEditTextMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomEditTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditTextMedium(Context context) {
        // Skips init, so a field created from code alone keeps the default typeface.
        super(context);
    }

    private void init() {
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aller_Lt.ttf");
            setTypeface(tf);
        }
    }

}
