package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.activity.interfaces.IHome;
import com.fenrivex.flytravel.ui.activity.presenter.HomePresenter;
import com.fenrivex.flytravel.utils.finals.Constant;

/**
 * 首页: the entries to the hotel search and the personal centre. The presenter saves the version,
 * logs in again with the stored account and checks for an upgrade.
 */
public class HomeActivity extends MVPBaseActivity<IHome, HomePresenter> implements IHome {

    /** The what of the presenter's download progress messages. */
    private static final int WHAT_DOWNLOAD_PROGRESS = 100;

    private ProgressBar pbDownload;

    /** The progress comes from the download thread; views are touched here, on the main thread. */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_DOWNLOAD_PROGRESS) {
                pbDownload.setProgress(msg.arg1);
                if (msg.arg1 >= 100) {
                    pbDownload.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pbDownload = findViewById(R.id.home_download_progress);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        findViewById(R.id.home_hotel_search).setOnClickListener(listener);
        findViewById(R.id.home_personal).setOnClickListener(listener);
        // An Activity, because the upgrade dialog is built with it.
        mPresenter.init(this);
        // Only on the first start: a recreated screen has handled its extra already.
        if (savedInstanceState == null) {
            toMyOrder(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        toMyOrder(intent);
    }

    /**
     * After a successful order the order screens come back here with TO_HOME_KEY = 0, which
     * opens my orders. The default is -1, as 0 is the signal.
     */
    private void toMyOrder(Intent intent) {
        int status = intent.getIntExtra(Constant.TO_HOME_KEY, Constant.GET_KEY_NOT_DEFEAT);
        if (status == Constant.ORDER_SUCCESS_BACK_HOME_TO_MYORDER) {
            jumpActivity(HotelOrderActivity.class, null);
        }
    }

    void click(View v) {
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.home_hotel_search:
                    jumpActivity(HotelSearchActivity.class, null);
                    break;
                case R.id.home_personal:
                    jumpActivity(PersonalActivity.class, null);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the "press again" toast.
        if (mPresenter.isTwoBack()) {
            finish();
        }
    }

    @Override
    protected boolean isEnableGesture() {
        return false;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void loginOut() {
        // Home shows no login state, so there is nothing to update here.
    }

    @Override
    public void downloadTripApk() {
        pbDownload.setProgress(0);
        pbDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void downloadTripApkProgress(Message msg) {
        // Called on the download thread.
        handler.sendMessage(msg);
    }
}
