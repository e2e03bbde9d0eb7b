/*
 * Builds, shows and returns a centered dialog from the alertdialog_view layout, with an optional
 * title, an optional message and one or two buttons. The positive button is always added, and a
 * second button only when otherButtons is non-empty. Each button runs its listener, if one was
 * given, and then dismisses the dialog. The cancelable flag governs outside touches, the back key
 * and the custom key listener.
 */
package com.fenrivex.flytravel.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivex.flytravel.R;

public class MyAlertDialog
{
	public static Dialog showAlertDialog(Context mContext, String title,
			String message, String positiveButton,
			final OnAlertViewClickListener positiveListener,
			String otherButtons,
			final OnAlertViewClickListener otherButtonListeners,
			final boolean cancelable)
	{
		final Dialog dialog = new Dialog(mContext, R.style.alertView);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.alertdialog_view, null);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.mtv_titlte_alert);
		TextView messageTextView = (TextView) view
				.findViewById(R.id.mtv_message_alert);
		// The title is given 85% of the screen width, so a 1080 px wide screen yields 918 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
		titleTextView.setLayoutParams(layoutParams);

		// A null or empty title or message hides that text view instead of leaving a blank line.
		if (title == null || title.equalsIgnoreCase(""))
		{
			titleTextView.setVisibility(View.GONE);
		} else
		{
			titleTextView.setText(title);
		}
		if (message == null || message.equalsIgnoreCase(""))
		{
			messageTextView.setVisibility(View.GONE);
		} else
		{
			messageTextView.setText(message);
		}
		// 定义按钮
		Button pButton = new Button(mContext);
		// Each button is 44 dip tall, and weight 1 splits a horizontal row evenly between two
		// buttons.
		LinearLayout.LayoutParams pButtonLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dip2px(mContext, 44), 1f);
		pButton.setLayoutParams(pButtonLayoutParams);
		pButton.setTextColor(mContext.getResources().getColor(
				R.color.app_body_goldenrod));
		LinearLayout buttonLayout = (LinearLayout) view
				.findViewById(R.id.buttonLayout);
		// This layout choice tests only for null, but the second button also needs non-empty text.
		// With otherButtons set to "", the row is horizontal and the positive button keeps the
		// left-button background while standing alone.
		if (otherButtons == null)
		{
			buttonLayout.setOrientation(LinearLayout.VERTICAL);
			pButton.setBackgroundResource(R.drawable.alert_bottom_button);

		} else
		{
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			pButton.setBackgroundResource(R.drawable.alert_left_button);
		}

		pButton.setText(positiveButton);
		pButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (positiveListener != null)
				{
					positiveListener.OnAlertViewClick();
				}
				// The dialog is dismissed after the listener returns, and it is dismissed even
				// when no listener was supplied.
				dialog.dismiss();
			}
		});
		buttonLayout.addView(pButton);

		// 如果有两个按钮
		if (otherButtons != null && !otherButtons.equalsIgnoreCase(""))
		{
			Button otherButton = new Button(mContext);
			LinearLayout.LayoutParams bButtonLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dip2px(mContext, 44), 1f);
			otherButton.setLayoutParams(bButtonLayoutParams);
			otherButton.setText(otherButtons);
			otherButton.setTextColor(mContext.getResources().getColor(
					R.color.app_body_goldenrod));
			otherButton.setBackgroundResource(R.drawable.alert_right_button);
			otherButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (otherButtonListeners != null)
					{
						otherButtonListeners.OnAlertViewClick();
					}
					dialog.dismiss();
				}
			});
			buttonLayout.addView(otherButton);
		}

		dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		// The same flag controls touches outside the dialog and the back key.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.setCancelable(cancelable);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event)
			{
				// KEYCODE_SEARCH is consumed when not cancelable. Other keys leave a
				// non-cancelable dialog to the default handling; any key dismisses a cancelable one.
				if (!cancelable)
				{
					if (keyCode == KeyEvent.KEYCODE_SEARCH)
					{
						return true;
					}
					return false;
				}
				dialog.dismiss();
				return false;
			}
		});
		// The content is attached only after every view and button is configured, and the dialog
		// is shown before it is returned, so callers receive a visible dialog.
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

	private static  int getScreenWidth(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// The int cast truncates toward zero, so 1000 × 0.85 gives 850, and 1001 × 0.85 = 850.85
		// gives 850.
		screenWidth = (int) (screenWidth * 0.85);
		return screenWidth;
	}

	private static int dip2px(Context context, float dipValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 44 dip at density 1.33 gives
		// 58.52 + 0.5 = 59.02, which becomes 59.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * The click callback takes no arguments, and a null listener is simply skipped by the button
	 * handlers.
	 */
	public interface OnAlertViewClickListener
	{
		void OnAlertViewClick();
	}

}
