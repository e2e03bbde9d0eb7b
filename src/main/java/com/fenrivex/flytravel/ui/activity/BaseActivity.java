package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fenrivex.flytravel.R;

import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.ui.activity.swipeback.SwipeBackActivityBase;
import com.fenrivex.flytravel.ui.activity.swipeback.SwipeBackLayout;
import com.fenrivex.flytravel.ui.fragment.dialog.LoadingDialog;

/**
 * Base of the ui screens: preferences, screen jumps, the loading dialog, the login guard and the
 * edge swipe that closes a screen.
 */
public class BaseActivity extends FragmentActivity implements SwipeBackActivityBase {
    /** Request code of the login that isLoginDispose opens. */
    public static final int REQUEST_CODE_LOGIN = 90;
    private static final String LOADING_TAG = "loading";
    private static final long SINGLE_CLICK_MS = 800;
    private static long lastClickTime;

    protected SharedPreferencesString preferences;
    private SwipeBackLayout swipeBackLayout;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = SharedPreferencesString.getInstances();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isEnableGesture()) {
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.attachToActivity(this);
        }
    }

    /** The include_actionbar row: its title (none when 0), no right action, back closes the screen. */
    protected void initActionBar(int titleRes) {
        if (titleRes != 0) {
            ((TextView) findViewById(R.id.actionbar_center)).setText(titleRes);
        }
        findViewById(R.id.actionbar_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.actionbar_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Screens that must not close by the edge swipe return false. */
    protected boolean isEnableGesture() {
        return true;
    }

    /** True only when no click was accepted within the last moment. */
    public static boolean isSingleClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < SINGLE_CLICK_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(true);
        }
        // A dialog just shown has its FragmentManager before the add is carried out.
        if (loadingDialog.getFragmentManager() == null && getSupportFragmentManager().findFragmentByTag(LOADING_TAG) == null) {
            loadingDialog.show(getSupportFragmentManager(), LOADING_TAG);
        }
    }

    public void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    protected void jumpActivity(Class<?> cls, Bundle extras) {
        startActivity(createIntent(cls, extras));
    }

    protected void jumpActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(createIntent(cls, extras), requestCode);
    }

    /** Returns RESULT_OK with the extras and closes the screen. */
    public void jumpActivitySetResult(Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /** True when logged in; otherwise opens the login for a result and answers false. */
    protected boolean isLoginDispose() {
        if (preferences.isLogin()) {
            return true;
        }
        jumpActivityForResult(LoginActivity.class, null, REQUEST_CODE_LOGIN);
        return false;
    }

    private Intent createIntent(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enable);
        }
    }

    @Override
    public void scrollToFinishActivity() {
        if (swipeBackLayout != null) {
            swipeBackLayout.scrollToFinishActivity();
        } else {
            finish();
        }
    }
}
