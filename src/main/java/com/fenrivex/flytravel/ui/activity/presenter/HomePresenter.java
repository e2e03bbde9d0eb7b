/*
 * Runs the home screen's startup and exit work. init records the installed version, quietly logs
 * in again with stored credentials and asks the server whether a newer build exists. When a newer
 * build exists, a dialog leads to downLoadApk, which streams the package to storage on a
 * background thread and reports percent progress to the view. It opens the installer only if the
 * file's package name and signing certificates match the running app. loginOut clears the stored
 * session and cookies once the server confirms, and isTwoBack implements a
 * press-back-twice-to-exit check.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.callback.DataBeanCallback;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.ApkInfo;
import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.model.response.UserInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.okhttp.cookie.PersistentCookieStore;
import com.fenrivex.flytravel.ui.activity.interfaces.IHome;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.squareup.okhttp.Request;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHome> {

    /**
     * Installed versionName and versionCode, filled by updateLoactionVersion and compared against
     * the server's offer in appUpgrade.
     */
    private String version;
    private int versionCode;

    /**
     * Highest whole percent already sent to the view; getFileFromServer reports progress only when
     * the computed percent rises above it.
     */
    private int downloadCount = 0;

    /**
     * Time of the last back press that showed the exit toast; zero means none yet, so the first
     * press always falls outside the window.
     */
    private long exitTime=0;

    /**
     * The context is stored before anything else because every later step uses it.
     * updateLoactionVersion runs before appUpgrade so the version fields are set when the upgrade
     * reply is compared. The login and upgrade requests are asynchronous and may finish in either
     * order.
     */
    public void init(Context context) {
        this.context = context;
        updateLoactionVersion();
        login();
        appUpgrade();
    }

    /**
     * Returns true only when this press comes within 2000 ms of the last toast-showing press.
     * Example: presses at 10,000 ms and 11,500 ms give false, then true. If the second press comes
     * at 12,500 ms instead, it gives false, shows the toast again and restarts the window.
     */
    public boolean isTwoBack() {
        boolean twoBack = false;
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(context.getString(R.string.press_one_more_time_exitapp));
            exitTime = System.currentTimeMillis();
        } else {
            twoBack = true;
        }
        return twoBack;
    }

    /**
     * Does nothing without a network. A failed request still dismisses the progress dialog and
     * tells the view to log out. A server reply clears local state only when its status is true,
     * and its message is toasted either way.
     */
    public void loginOut() {
        if (Utils.isNetworkAvailable(context)) {
            String logoffUrl = "https://api.travelapp.example/v1/logoff";
            OkHttpUtils.get()
                    .url(logoffUrl)
                    .build()
                    .execute(new MessageCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                getView().loginOut();
                            }
                        }

                        @Override
                        public void onResponse(Message response) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                if (!Utils.isResponseNull(response)) {
                                    ToastUtils.showToast(response.getMsg());
                                    if (response.isStatus()) {
                                        // The user info and login flag are cleared and committed,
                                        // and then the cookies are dropped, so no session survives
                                        // for the next start.
                                        SharedPreferencesString.getInstances().savaToString("userinfo", "");
                                        SharedPreferencesString.getInstances().savaToBoolean("login", false);
                                        SharedPreferencesString.getInstances().commit();
                                        PersistentCookieStore.getInstance().clearCookie();
                                        getView().loginOut();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Re-authenticates in the background with the mobile number and password kept in preferences.
     * It is skipped offline or when either value is empty. Errors are ignored, and success only
     * writes preferences, so this callback does not check whether the view is attached.
     */
    private void login() {
        if (Utils.isNetworkAvailable(context)) {
            String username = SharedPreferencesString.getInstances().getStringToKey("username");
            String password = SharedPreferencesString.getInstances().getStringToKey("password");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                String loginUrl = "https://api.travelapp.example/v1/login";
                Map<String, String> params = new HashMap<>();
                params.put("mobile", username);
                params.put("password", password);
                OkHttpUtils.post()
                        .url(loginUrl)
                        .urlParams(params)
                        .build()
                        .execute(new DataBeanCallback<UserInfo>(UserInfo.class) {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(DataBean<UserInfo> response) {
                                if (response.isStatus()) {
                                    SharedPreferencesString.getInstances().saveUserinfo(response.getDataBean());
                                    SharedPreferencesString.getInstances().savaToBoolean("login", true);
                                    SharedPreferencesString.getInstances().commit();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Asks the server for the latest package; the reply is acted on only while the view is still
     * attached.
     */
    private void appUpgrade() {
        if (Utils.isNetworkAvailable(context)) {
            String appUpgradeUrl = "https://api.travelapp.example/v1/appUpgrade";
            OkHttpUtils.get()
                    .url(appUpgradeUrl)
                    .build()
                    .execute(new DataBeanCallback<ApkInfo>(ApkInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(DataBean<ApkInfo> response) {
                            if (isViewAttached()) {
                                // Both tests must pass: a different version name and a strictly
                                // larger version code. Example: with installed code 12, a new name
                                // whose code DataTools.getInteger reads as 13 shows the dialog. A
                                // code of 12 does not, even if the name differs.
                                if (response.isStatus() && !TextUtils.equals(response.getDataBean().getVersionName(), version)
                                        && DataTools.getInteger(response.getDataBean().getVersionCode()) > versionCode) {
                                    showUpdateDialog(context, response.getDataBean().getApkPath());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reads the installed package's versionName and versionCode into the fields. The stored
     * versionName is rewritten only when it differs, so an unchanged version causes no preference
     * write. If the lookup fails, the fields keep their defaults of null and 0.
     */
    private void updateLoactionVersion() {
        String localVersionName = SharedPreferencesString.getInstances().getStringToKey("versionName");
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
            if (!TextUtils.equals(localVersionName, version)) {
                SharedPreferencesString.getInstances().savaToString("versionName", version);
                SharedPreferencesString.getInstances().commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(Context context, final String url) {
        MyAlertDialog.showAlertDialog(context, "温馨提示", "发现新版本,请立即更新...",
                "确定",
                new MyAlertDialog.OnAlertViewClickListener() {
                    @Override
                    public void OnAlertViewClick() {
                        downLoadApk(url);
                    }
                }, context.getString(R.string.cancel), null, false);
    }

    /**
     * The view is told first, on the caller's thread. The download, the signature check and the
     * install then run on a new thread, where any exception is only printed.
     */
    protected void downLoadApk(final String path) {
        getView().downloadTripApk();

        new Thread() {

            @Override
            public void run() {
                try {
                    File file = getFileFromServer(path);
                    sleep(3000);
                    // A null file (storage not mounted) or a package that fails the signature
                    // check is not installed.
                    if (isSignedLikeInstalledApp(file)) {
                        installApk(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Accepts the file only if it parses as a package, carries at least one signature, has this
     * app's package name, and has a signature set equal to the installed app's. Comparing the
     * signatures as sets ignores order and duplicates, so certificates listed in a different order
     * still match.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !TextUtils.equals(archive.packageName, context.getPackageName())) {
            return false;
        }
        try {
            PackageInfo installed = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hands the file to the system package installer; FLAG_ACTIVITY_NEW_TASK lets startActivity
     * work from a non-Activity context.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Streams the file at path into travelapp.apk under the stored SD path and returns it;
     * FileOutputStream truncates any earlier copy. It returns null without making a request when
     * external storage is not mounted. Any read or write error propagates to the caller once the
     * streams are closed.
     */
    public File getFileFromServer(String path) throws Exception {

        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // 获取到文件的大小
            int totalength = conn.getContentLength() / 100;

            InputStream is = conn.getInputStream();
            File file = new File(
                    SharedPreferencesString.getInstances().getSdPath() + "/travelapp.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int downloaded = 0;
            try {
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloaded += len;
                    // Each rise in the percent is sent once, as a message with what set to 100 and
                    // arg1 set to the percent. The view method is called on this download thread.
                    if (totalength > 0 && downloaded / totalength > downloadCount) {
                        downloadCount = downloaded / totalength;
                        android.os.Message msg = android.os.Message.obtain();
                        msg.what = 100;
                        msg.arg1 = downloadCount;
                        getView().downloadTripApkProgress(msg);
                    }
                }
            } finally {
                // also when the network drops or a write fails mid-download
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }
}
