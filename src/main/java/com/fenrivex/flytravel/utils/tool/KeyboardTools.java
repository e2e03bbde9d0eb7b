/*
 * Hides the soft keyboard for the window that holds a given view, using the input method service
 * from the application context.
 */
package com.fenrivex.flytravel.utils.tool;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenrivex.flytravel.app.FlyApplication;

public class KeyboardTools {
	/** 隐藏键盘 */
	public static void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) FlyApplication
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view's window token tells the service which window to act on, and the flag 0 passes
		// no extra hide options.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
