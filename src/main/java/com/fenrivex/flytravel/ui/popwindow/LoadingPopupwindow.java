/*
 * Displays the dialog_loading layout in a popup sized to its content. All setup happens in the
 * constructor, and no background, focus or animation is set, so those keep PopupWindow's defaults.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenrivex.flytravel.R;

public class LoadingPopupwindow extends PopupWindow {

    public LoadingPopupwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.dialog_loading, null);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
