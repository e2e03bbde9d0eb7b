/*
 * Splash screen. It compares the stored version name with the installed one. On a mismatch, which
 * includes a first run with nothing stored, it marks the guide to be shown and saves a storage
 * directory path. It then makes sure that directory exists, and after one second opens either the
 * guide or the home screen and closes itself.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.utils.tool.FolderUtils;

import java.io.File;

public class StartActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        boolean isShowGuide=false;//判断是否显示引导页
        //获取以前的版本号
        String versionName=preferences.getStringToKey("versionName");
        //获取现在的版本号
        PackageManager manager=this.getPackageManager();
        String packageName=this.getPackageName();
        PackageInfo info= null;
        try {
            info = manager.getPackageInfo(packageName,0);
            String version=info.versionName;
            // TextUtils.equals treats two nulls as equal and null against text as different, so a
            // missing stored name counts as a new version.
            if(!TextUtils.equals(versionName,version)) {
                String sdPath;
                isShowGuide=true;
                //SD卡是否存在
                if(FolderUtils.sdCardExist()){
                     // Example: an SD root of "/storage/x" gives "/storage/x/flyertrip"; without a
                     // card, the app's internal files directory is used.
                     sdPath= FolderUtils.getSDPath()+"/flyertrip";//sd卡文件夹路径
                }else{
                    sdPath=getFilesDir().getPath();
                }
                preferences.savaToString("sdPath",sdPath);
                // Committed before the path is read back below.
                preferences.commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the guide stays off and no path is saved.
            e.printStackTrace();
        }

        // Runs on every start, not just after an update, so a deleted directory is created again.
        File file=new File(preferences.getSdPath());//创建文件夹
        FolderUtils.createFile(file);


        // Copied into a final local because the Runnable may only capture effectively final
        // values.
        final boolean finalIsShowGuide = isShowGuide;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(finalIsShowGuide){
                    jumpActivity(GuideActivity.class, null);
                }else {
                    jumpActivity(HomeActivity.class, null);
                }

                // Closes the splash so that pressing back from the next screen does not return
                // here.
                if(!isFinishing()){
                    onBackPressed();
                }
            }
        },1000);

    }
}
