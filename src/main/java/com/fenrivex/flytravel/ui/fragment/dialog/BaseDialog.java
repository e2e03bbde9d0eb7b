package com.fenrivex.flytravel.ui.fragment.dialog;

import android.support.v4.app.DialogFragment;

/**
 * dialog fragment 基类
 **/
public class BaseDialog extends DialogFragment {
}
