package com.fenrivex.flytravel.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ButterKineUtils {
	private HashMap<View, Integer> ss = new LinkedHashMap<>();
	public static void setLabel(View view,int id,String txt){
		// A null or empty txt leaves the current label text as it is; the view found by id must be
		// a TextView.
		if (!TextUtils.isEmpty(txt)) {
			TextView temp = ButterKnife.findById(view, id);
			temp.setText(txt);
		}
		if (view instanceof TextView) {
			TextView view1 = ButterKnife.findById(view, id);
		}
	}
}
