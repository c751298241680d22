/*
 * TextView that applies an italic typeface from the app's font assets; each of the three
 * constructors calls init once the superclass has set the view up.
 */
package com.online.creation.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextItalic extends TextView {

    public CustomTextItalic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CustomTextItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextItalic(Context context) {
        super(context);
        init();
    }

    private void init() {
        // In a layout editor preview isInEditMode is true, so the asset is not loaded and the view
        // keeps its default typeface.
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/LATO-ITALIC_2.TTF");
            setTypeface(tf);
        }
    }

}
