package com.fenrivex.flytravel.utils;

import android.app.Activity;
import android.view.View;

public class V
{
	/**
	 * The cast is unchecked; a mismatched view type fails where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T f(Activity activity, int id)
	{
		return (T) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T f(View v, int id)
	{
		return (T) v.findViewById(id);
	}

}
