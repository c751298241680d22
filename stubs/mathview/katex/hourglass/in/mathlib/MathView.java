/*
 * Stand-in for the maths-rendering MathView library, which no registry serves: a plain text view
 * that shows the text it is given, unrendered. Only the members the app calls are here;
 * setText and setTextSize come from TextView.
 */
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayText(String text) {
        setText(text);
    }
}
