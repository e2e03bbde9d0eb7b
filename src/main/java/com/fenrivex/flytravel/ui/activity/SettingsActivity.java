/*
 * Settings screen. On create it hides the exit-account button when the stored login state says
 * logged out. Every tap goes through one click method, gated by isSingleClick, that either goes
 * back, sends the user to an app store to rate or give feedback, shows the cache size and asks to
 * clear it, or asks the presenter to log out. The presenter reports progress through the dialog
 * callbacks and a finished logout through loginOut, which hides the exit button.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.ui.activity.interfaces.ISettings;
import com.fenrivex.flytravel.ui.activity.presenter.SettingsPresenter;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.utils.DataCleanManager;
import com.fenrivex.flytravel.utils.FileAccess;
import com.fenrivex.flytravel.utils.tool.IntentTools;

/**
 * 文件名：SettingsActivity
 * 描述：设置界面
 */
public class SettingsActivity extends MVPBaseActivity<ISettings,SettingsPresenter> implements ISettings {

    private static final String TAG = "SettingsActivity";


    @Bind(R.id.mrl_grade_layout)
    RelativeLayout  mrl_grade_layout;//去好评
    @Bind(R.id.mrl_giving_advice_layout)
    RelativeLayout  mrl_giving_advice_layout;//我要提意见
    @Bind(R.id.mrl_clear_cache_layout)
    RelativeLayout  mrl_clear_cache_layout;//清除缓存
    @Bind(R.id.mbtn_setting_exit_account)
    Button          mbtn_setting_exit_account;//退出账户
    @Bind(R.id.mtv_cache_capcity)
    TextView        mtv_cache_capcity;//缓存大小
    private AlertDialog mDialog;

    static Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);


        //如果未登录则隐藏退出按钮
        if(!SharedPreferencesString.getInstances().isLogin()){
            // Nothing in this class shows the button again, so a later login does not bring it
            // back on this screen instance.
            mbtn_setting_exit_account.setVisibility(View.GONE);
        }

    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }


    @OnClick({R.id.toolbar_left, R.id.mrl_grade_layout, R.id.mrl_giving_advice_layout, R.id.mrl_clear_cache_layout,
            R.id.mbtn_setting_exit_account})
    void click(final View view) {
        // Taps for which isSingleClick returns false are ignored entirely.
        if(isSingleClick(view)){
            switch (view.getId()){
                case R.id.toolbar_left://返回
                    onBackPressed();
                    break;
                case R.id.mrl_grade_layout://去好评
                    // Opens that store app when its package is installed; otherwise falls back to
                    // the general app store intent.
                    if(IntentTools.isAppInstalled(this,"com.tencent.android.qqdownloader")){
                        IntentTools.toTencentDownloaderAPP(this);
                    }else {
                        IntentTools.openAppStore(this);
                    }
                    break;
                case R.id.mrl_giving_advice_layout://我要提意见
                    // Feedback uses the same store route as rating.
                    if(IntentTools.isAppInstalled(this,"com.tencent.android.qqdownloader")){
                        IntentTools.toTencentDownloaderAPP(this);
                    }else {
                        IntentTools.openAppStore(this);
                    }
                    break;
                case R.id.mrl_clear_cache_layout://清除缓存
                    String cacheCapacity=mtv_cache_capcity.getText().toString();
                    // Captured as final so the confirm listener can delete this directory later.
                    final String path=SharedPreferencesString.getInstances().getSdPath();
                    final String path1=SharedPreferencesString.getInstances().getStringToKey("sdPath")+"flyertea_logfile.log";//日志路径
                    // The size is measured when the row is tapped, before any clearing, so the
                    // label keeps showing the old size after a successful clear.
                    long length=FileAccess.GetPathLength(path);//数字格式的缓存大小
                    String text=FileAccess.GetFileSize(length);//格式化后的缓存大小

                    mtv_cache_capcity.setText(text);
                    // A size of zero bytes hides the label rather than showing an empty size.
                    if(length>0){
                        mtv_cache_capcity.setVisibility(View.VISIBLE);
                    }else{
                        mtv_cache_capcity.setVisibility(View.GONE);
                    }

                    // Nothing is deleted until the user confirms; cancel has no listener and
                    // closes the dialog without action.
                    MyAlertDialog.showAlertDialog(this, "温馨提示", "确定清除缓存吗？", "确定",new MyAlertDialog.OnAlertViewClickListener(){

                        @Override
                        public void OnAlertViewClick() {
                            // Clears shared preferences, the app's files and the storage
                            // directory, in that order. Any exception skips the remaining steps
                            // and the success toast, with no message shown.
                            try {
                                DataCleanManager.cleanSharedPreference(SettingsActivity.this);
                                DataCleanManager.cleanFiles(SettingsActivity.this);
                                FileAccess.DeleteFile(path);//清除扩展存储缓存
                                Toast.makeText(getApplicationContext(), "清除成功", Toast.LENGTH_SHORT).show();
                            }catch (Exception e){}
                        }
                    }, "取消", null, false);
                    break;
                case R.id.mbtn_setting_exit_account://退出账户
                    // The button is hidden only when the presenter later calls loginOut.
                    mPresenter.loginOut();
                    break;
            }
        }
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }

    @Override
    public void loginOut() {
        mbtn_setting_exit_account.setVisibility(View.GONE);
    }
}
