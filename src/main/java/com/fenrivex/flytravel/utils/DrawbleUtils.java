package com.fenrivex.flytravel.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DrawbleUtils {

    /**
     * Puts the drawable on the left of the text. Compound drawables need their bounds set, or
     * they are not drawn.
     */
    public static void chageDrawble(TextView textView, int drawableRes) {
        Drawable drawable = textView.getContext().getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
