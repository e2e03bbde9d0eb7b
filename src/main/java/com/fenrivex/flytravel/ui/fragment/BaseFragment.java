package com.fenrivex.flytravel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivex.flytravel.ui.activity.BaseActivity;

/**
 * Fragment base: keeps its host screen for the loading dialog and the result.
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    /** Returns RESULT_OK with the extras from the host and closes it. */
    protected void jumpActivitySetResult(Bundle extras) {
        mActivity.jumpActivitySetResult(extras);
    }
}
