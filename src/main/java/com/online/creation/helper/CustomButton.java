/*
 * Button that loads a typeface from the app's font assets and applies it, whichever of the three
 * constructors creates the view.
 */
package com.online.creation.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {
	public CustomButton(Context context) {
		super(context);
		init(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Ignores its Context argument and reads assets through getContext(), which the superclass
	 * constructor has already set.
	 */
	void init(Context c) {
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aller_Lt.ttf");
		this.setTypeface(tf);
	}

}
