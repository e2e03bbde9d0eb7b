package com.fenrivex.flytravel.utils;

import android.app.Activity;
import android.view.View;

public class V
{
	/**
	 * The view type is not checked here; a mismatched view type fails where the caller assigns the result.
	 */
	public static <T extends View> T f(Activity activity, int id)
	{
		return activity.findViewById(id);
	}

	public static <T extends View> T f(View v, int id)
	{
		return v.findViewById(id);
	}

}
