/*
 * Writes text into a TextView found by id under a parent view, leaving the view untouched when the
 * text is null or empty.
 */
package com.fenrivex.flytravel.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ButterKineUtils {
	public static void setLabel(View view,int id,String txt){
		if (!TextUtils.isEmpty(txt)) {
			TextView label = ButterKnife.findById(view, id);
			label.setText(txt);
		}
	}
}
