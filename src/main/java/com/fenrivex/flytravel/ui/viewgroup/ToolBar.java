package com.fenrivex.flytravel.ui.viewgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivex.flytravel.R;

/**
 * The title bar of the newer screens: back (toolbar_left), a title (toolbar_title) and a right
 * action (toolbar_right). The title and the right action's text and image come from the XML
 * attributes toolbarTitle, rightText and rightImg. The screens look toolbar_left and
 * toolbar_right up by id and attach their own click listeners.
 */
public class ToolBar extends RelativeLayout {

    private TextView titleView;
    private TextView rightView;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        titleView = findViewById(R.id.toolbar_title);
        rightView = findViewById(R.id.toolbar_right);
        if (getBackground() == null) {
            setBackgroundResource(R.color.app_theme_cyan);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolBar);
        titleView.setText(a.getString(R.styleable.ToolBar_toolbarTitle));
        rightView.setText(a.getString(R.styleable.ToolBar_rightText));
        Drawable rightImg = a.getDrawable(R.styleable.ToolBar_rightImg);
        if (rightImg != null) {
            rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightImg, null);
        }
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows or hides the right action (hidden where there is nothing to act on). */
    public void setRightViewIsShow(boolean show) {
        rightView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the right image; the image is drawn on the right action itself. */
    public void setRightImgIsShow(boolean show) {
        setRightViewIsShow(show);
    }
}
