/*
 * Shows the about page. onCreate inflates the layout, binds the views, and fills three shared row
 * layouts with a label and an icon. It also shows the version name stored in preferences under
 * "versionName". When that stored value differs from the installed version, it saves a storage
 * path under "sdPath". Clicks either go back, open one of three web pages through WebActivity,
 * dial the hotline, or start a QQ chat if QQ is installed.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.utils.DrawbleUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.tool.FolderUtils;
import com.fenrivex.flytravel.utils.tool.IntentTools;

/**
 * 描     述：关于我们
 */
public class AboutUSActivity  extends BaseActivity{

    private static final String TAG = "AboutUSActivity";

    @Bind(R.id.include_official_weibo)
    RelativeLayout mrl_official_weibo;
    @Bind(R.id.include_official_hotline)
    RelativeLayout mrl_official_hotline;
    @Bind(R.id.include_online_customer_service)
    RelativeLayout mrl_online_customer_service;
    @Bind(R.id.mrl_flyer_tea_layout)
    RelativeLayout mrl_flyer_tea_layout;
    @Bind(R.id.mrl_flyer_rebate_layout)
    RelativeLayout mrl_flyer_rebate_layout;
    @Bind(R.id.mtv_current_version)
    TextView mtv_current_version;

    @Bind(R.id.actionbar_center)
    TextView mNaviBarTitle;
    @Bind(R.id.actionbar_right)
    TextView mNaviBarMoreTitle;

    /**
     * manager and info are filled and used only inside getCurrentVersion.
     */
    private PackageManager manager;
    private String versionName;
    private PackageInfo info = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        init();
    }

    private void init(){
        ButterKnife.bind(this);
        initView();
        initData();
    }



    /**
     * The three include rows reuse one layout whose label has the id comment_person_name, so each
     * label is looked up inside its own row. This must run after ButterKnife.bind, which sets the
     * row fields.
     */
    private void initView(){
        mNaviBarTitle.setText(R.string.about_us_ac_title);
        mNaviBarMoreTitle.setVisibility(View.INVISIBLE);
        TextView labelWeiBo= ButterKnife.findById(mrl_official_weibo,R.id.comment_person_name);
        labelWeiBo.setText(R.string.about_us_ac_official_weibo);
        DrawbleUtils.chageDrawble(labelWeiBo,R.mipmap.about_us_ac_official_weibo);
        TextView labelHotLine= ButterKnife.findById(mrl_official_hotline,R.id.comment_person_name);
        labelHotLine.setText(R.string.about_us_ac_official_hotline);
        DrawbleUtils.chageDrawble(labelHotLine,R.mipmap.about_us_ac_official_hotline);
        TextView labelOnlineCustomerService= ButterKnife.findById(mrl_online_customer_service,R.id.comment_person_name);
        labelOnlineCustomerService.setText(R.string.about_us_ac_online_customer_service);
        DrawbleUtils.chageDrawble(labelOnlineCustomerService,R.mipmap.about_us_ac_online_customer_service);
    }

    /**
     * getCurrentVersion has to run first because it fills versionName. The text shown is the
     * stored preference value, not the installed version.
     */
    private void initData(){
        getCurrentVersion();
        mtv_current_version.setText(getString(R.string.about_us_ac_version)+versionName);

    }

    /**
     * Reads the stored version name, then compares it with the installed versionName from
     * PackageManager. Only a mismatch rewrites "sdPath".
     */
    private void getCurrentVersion(){
        String sdPath="";

        versionName = preferences.getStringToKey("versionName");
        manager = getPackageManager();
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            String installedVersion = info.versionName;
            // When the stored and installed names match, nothing is saved.
            if (TextUtils.equals(versionName,installedVersion)){

            }else{
                // With an SD card present the path is the card root plus /flyertrip. Otherwise it
                // falls back to the app's internal files directory.
                if (FolderUtils.sdCardExist()){
                    sdPath=FolderUtils.getSDPath()+"/flyertrip";
                }else {
                    sdPath= getFilesDir().getPath();
                }
                // savaToString only stages the value; commit writes it.
                preferences.savaToString("sdPath", sdPath);
                preferences.commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.actionbar_back_layout, R.id.include_official_weibo,R.id.include_official_hotline,
            R.id.include_online_customer_service,R.id.mrl_flyer_tea_layout,R.id.mrl_flyer_rebate_layout})
    void click(View view){

        // Clicks that isSingleClick rejects are dropped before any action runs.
        if (!isSingleClick(view)) return;
        switch (view.getId()){
            case R.id.actionbar_back_layout:onBackPressed();
                break;
            case R.id.include_official_weibo:
                toWebActivity("http://weibo.com/p/1000000000000000/home");
                break;
            case R.id.include_official_hotline:
                // The number dialled is the same string resource shown as the row's label.
                IntentTools.intentPhone(this,getString(R.string.about_us_ac_official_hotline));
                break;
            case R.id.include_online_customer_service:
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000000&version=1";
                // The check ensures the ACTION_VIEW intent for the mqqwpa uri has QQ to handle it.
                // Without QQ, a toast is shown instead.
                if (IntentTools.isAppInstalled(this,"com.tencent.mobileqq")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else{
                    ToastUtils.showToast(getString(R.string.toast_not_installed_qq));
                }
                break;
            case R.id.mrl_flyer_tea_layout:
                toWebActivity("http://www.tea-forum.example/");
                break;
            case R.id.mrl_flyer_rebate_layout:
                toWebActivity("http://rebate.example/plugin.php?mod=wap&m=index");
                break;
        }
    }
    
    /**
     * WebActivity receives the address under the bundle key "url".
     */
    private void toWebActivity(String url){
        Bundle bundle= new Bundle();
        bundle.putString("url",url);
        jumpActivity(WebActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class's own teardown.
        ButterKnife.unbind(this);
    }
}
