/*
 * TextView used for the toolbar titles; it loads fonts/Aller_Lt.ttf from assets and applies it
 * when built with attributes, as inflation builds it, and skips the load in the layout editor
 * preview.
 */
package com.online.creation.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextMedium extends TextView {

    public CustomTextMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Skips init, so a view created from code alone keeps the default typeface.
     */
    public CustomTextMedium(Context context) {
        super(context);
    }

    private void init() {
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aller_Lt.ttf");
            setTypeface(tf);
        }
    }

}
