/*
 * End-to-end Robolectric tests of the account flows against FlyTestBase's test server:
 * registration, login, password reset, logout, cache clearing, and the settings and about links.
 * While a test adds it, an OkHttp interceptor records each request. passwordCalls reads that log
 * to check which password-bearing endpoints were hit, in what order, and that none put the
 * password in the URL. Other checks ask the server directly with api(), or read shared
 * preferences, the cookie store and started intents.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.model.response.UserInfo;
import com.fenrivex.flytravel.okhttp.cookie.PersistentCookieStore;
import com.fenrivex.flytravel.ui.activity.AboutUSActivity;
import com.fenrivex.flytravel.ui.activity.BackPasswordActivity;
import com.fenrivex.flytravel.ui.activity.HomeActivity;
import com.fenrivex.flytravel.ui.activity.LoginActivity;
import com.fenrivex.flytravel.ui.activity.PersonalActivity;
import com.fenrivex.flytravel.ui.activity.RegistActivity;
import com.fenrivex.flytravel.ui.activity.SettingsActivity;
import com.fenrivex.flytravel.ui.activity.StartActivity;
import com.fenrivex.flytravel.ui.activity.WebActivity;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpCookie;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends FlyTestBase {
    /**
     * Copy-on-write, because requests may be recorded on OkHttp's threads while the test thread
     * reads the list.
     */
    private final List<Request> sent = new CopyOnWriteArrayList<>();
    /**
     * Logs each request and passes it on unchanged, so recording does not alter the traffic.
     */
    private final Interceptor recorder = chain -> {
        sent.add(chain.request());
        return chain.proceed(chain.request());
    };

    @After
    public void stopRecording() {
        // Removes the interceptor so later tests' requests no longer pass through this test's
        // recorder.
        client().interceptors().remove(recorder);
    }

    /** Method and path of each recorded request that sends a password, none of them in its URL. */
    private String passwordCalls() {
        StringBuilder calls = new StringBuilder();
        for (Request r : sent) {
            // Only the registration, login and reset paths are listed. Each appears as method,
            // path and a trailing space, e.g. "POST /v1/login ", which is why the expected strings
            // end in a space.
            if (r.httpUrl().encodedPath().matches("/v1/(reg|login|findpwd)")) {
                calls.append(r.method()).append(' ').append(r.httpUrl().encodedPath()).append(' ');
                // Fails with the URL as message if a password query parameter is present, so these
                // calls must keep it out of the query string.
                assertNull(r.urlString(), r.httpUrl().queryParameter("password"));
            }
        }
        return calls.toString();
    }

    @Test
    public void registerANewMobileThenLogInWithIt() {
        client().interceptors().add(recorder);
        RegistActivity regist = launch(RegistActivity.class);
        type(regist, R.id.et_regist_phone_number, "13900000001");
        click(regist, R.id.regist_btn_getcode);
        // A disabled code button marks a successful code request, and only then is the server's
        // code read.
        await(() -> !regist.findViewById(R.id.regist_btn_getcode).isEnabled());
        String code = server.smsCode("13900000001");
        assertNotNull(code);

        type(regist, R.id.et_regist_identifying_code, code);
        type(regist, R.id.et_regist_password, "secret1");
        click(regist, R.id.btn_regist_ok);
        // Success opens the login screen and closes registration.
        LoginActivity login = awaitNext(regist, LoginActivity.class);
        assertTrue(regist.isFinishing());
        assertEquals("注册成功", toast());

        logIn(login, "13900000001", "secret1");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result carries the user as the serializable userinfo extra, and the nickname
        // the server gave the new account is checked.
        UserInfo user = (UserInfo) shadowOf(login).getResultIntent().getSerializableExtra("userinfo");
        assertEquals("用户0001", user.getNickname());
        assertTrue(SharedPreferencesString.getInstances().isLogin());

        launch(HomeActivity.class); // logs in again with the saved mobile and password
        // settle lets HomeActivity's automatic login finish, so it shows up as the second POST
        // /v1/login in the log.
        settle();
        assertEquals("POST /v1/reg POST /v1/login POST /v1/login ", passwordCalls());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        RegistActivity regist = launch(RegistActivity.class);
        type(regist, R.id.et_regist_phone_number, "13900000002");
        click(regist, R.id.regist_btn_getcode);
        await(() -> server.smsCode("13900000002") != null);
        // wrong gives a six-digit code that differs from the real one.
        type(regist, R.id.et_regist_identifying_code, wrong(server.smsCode("13900000002")));
        type(regist, R.id.et_regist_password, "secret1");
        click(regist, R.id.btn_regist_ok);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(regist.isFinishing());
        assertNull(shadowOf(regist).getNextStartedActivity());
        // The refused registration must not create the account, so the server still answers the
        // unknown-mobile message for it.
        assertEquals("该手机号未注册", api("GET", "login?mobile=13900000002&password=secret1", null).get("msg").getAsString());

        // the user leaves the registration while its code check waits, and the check then fails
        ActivityController<RegistActivity> left = Robolectric.buildActivity(RegistActivity.class).setup();
        type(left.get(), R.id.et_regist_phone_number, "13900000002");
        type(left.get(), R.id.et_regist_identifying_code, "123456");
        type(left.get(), R.id.et_regist_password, "secret1");
        try (ServerSocket silent = new ServerSocket(0)) { // takes the call, never answers, then drops it
            // Points the API base at the silent socket, so this submit hangs.
            System.setProperty("flytravel.api", "http://127.0.0.1:" + silent.getLocalPort());
            click(left.get(), R.id.btn_regist_ok);
            // The screen is destroyed while the request hangs. Closing the socket at the end of
            // the try then makes the pending call fail with no screen to report to.
            left.pause().stop().destroy();
        }
        // settle runs that failure to completion. The property is then pointed back at the test
        // server for the rest of the test.
        settle();
        System.setProperty("flytravel.api", "http://127.0.0.1:" + server.port());

        // finding the password checks its own code (codetype=1)
        BackPasswordActivity back = launch(BackPasswordActivity.class);
        type(back, R.id.et_backpassword_phone_number, "13800138000");
        click(back, R.id.backpassword_btn_getcode);
        await(() -> server.smsCode("13800138000") != null);
        type(back, R.id.et_backpassword_identifying_code, wrong(server.smsCode("13800138000")));
        type(back, R.id.et_backpassword_password, "newpass1");
        type(back, R.id.et_backpassword_password_two, "newpass1");
        // Cleared so the awaited toast must come from this submit and not an earlier one.
        ShadowToast.reset();
        click(back, R.id.btn_backpassword_ok);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(back.isFinishing());
        // The old password still logs in, so the rejected reset changed nothing.
        assertTrue(api("GET", "login?mobile=13800138000&password=123456", null).get("status").getAsBoolean());
    }

    @Test
    public void aForgottenPasswordIsResetAndTheOldOneFails() {
        client().interceptors().add(recorder);
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        // The forgot-password link opens the recovery screen.
        BackPasswordActivity back = next(login, BackPasswordActivity.class);
        type(back, R.id.et_backpassword_phone_number, "13800138000");
        click(back, R.id.backpassword_btn_getcode);
        await(() -> !back.findViewById(R.id.backpassword_btn_getcode).isEnabled());
        type(back, R.id.et_backpassword_identifying_code, server.smsCode("13800138000"));
        type(back, R.id.et_backpassword_password, "newpass1");
        type(back, R.id.et_backpassword_password_two, "newpass1");
        click(back, R.id.btn_backpassword_ok);
        // Success closes the recovery screen, leaving the login screen beneath it.
        await(back::isFinishing);
        assertEquals("密码重置成功", toast());

        type(login, R.id.et_login_mobile, "13800138000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        // The server now refuses the old password, and the login screen stays open.
        await(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        logIn(login, "13800138000", "newpass1");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // One reset and two logins, the failed one included, all keeping the password out of the
        // URL.
        assertEquals("POST /v1/findpwd POST /v1/login POST /v1/login ", passwordCalls());
    }

    @Test
    public void loggingOutFromSettingsClearsTheLoginAndHidesTheButton() throws Exception {
        logIn(launch(LoginActivity.class), "13800138000", "123456");
        String session = null;
        for (HttpCookie c : PersistentCookieStore.getInstance().getCookies()) {
            // Keeps the FLYSESSID value. If several match, the last one wins, and a non-matching
            // cookie leaves the value as it was.
            session = c.getName().equals("FLYSESSID") ? c.getValue() : session;
        }
        // While logged in, the server accepts that session on the traveler endpoint.
        assertTrue(api("GET", "traveler", session).get("status").getAsBoolean());
        PersonalActivity personal = launch(PersonalActivity.class);
        assertEquals(View.GONE, personal.findViewById(R.id.login_register_view).getVisibility());

        SettingsActivity settings = launch(SettingsActivity.class);
        View exit = settings.findViewById(R.id.mbtn_setting_exit_account);
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(settings, R.id.mbtn_setting_exit_account);
        await(() -> exit.getVisibility() == View.GONE);
        assertEquals("已退出登录", toast());
        // After logout the same session is refused, so logout also ends it on the server.
        assertEquals("请先登录", api("GET", "traveler", session).get("msg").getAsString());

        SharedPreferencesString prefs = SharedPreferencesString.getInstances();
        assertFalse(prefs.isLogin());
        assertNull(prefs.getUserinfo());
        // The stored password reads back as an empty string.
        assertEquals("", prefs.getStringToKey("password"));
        // TagEvent(1) turns the personal screen back to its login prompt
        assertEquals(View.VISIBLE, personal.findViewById(R.id.login_register_view).getVisibility());
        // The personal screen opened earlier updates without a relaunch.
        assertEquals("登录", ((TextView) personal.findViewById(R.id.show_status)).getText().toString());

        SettingsActivity again = launch(SettingsActivity.class);
        // A fresh settings screen reads the logged-out state and hides the exit button.
        assertEquals(View.GONE, again.findViewById(R.id.mbtn_setting_exit_account).getVisibility());
    }

    @Test
    public void clearingTheCacheWaitsForTheConfirmation() throws Exception {
        // Launched first so the sdPath folder exists before a file is written into it.
        launch(StartActivity.class);
        File cached = new File(SharedPreferencesString.getInstances().getSdPath(), "cached.jpg");
        FileOutputStream out = new FileOutputStream(cached);
        // 2048 bytes, which GetFileSize turns into "2.00KB" (2048 / 1024 = 2.0).
        out.write(new byte[2048]);
        out.close();

        SettingsActivity settings = launch(SettingsActivity.class);
        // The first click only shows the size and a confirmation dialog, and nothing is deleted
        // yet.
        click(settings, R.id.mrl_clear_cache_layout);
        TextView size = (TextView) settings.findViewById(R.id.mtv_cache_capcity);
        assertEquals("2.00KB", size.getText().toString());
        assertEquals(View.VISIBLE, size.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.buttonLayout);
        assertEquals("取消", ((TextView) buttons.getChildAt(1)).getText().toString());
        // Child 1 of buttonLayout cancels: the dialog closes and the file survives.
        buttons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        click(settings, R.id.mrl_clear_cache_layout);
        dialog = ShadowDialog.getLatestDialog();
        buttons = (ViewGroup) dialog.findViewById(R.id.buttonLayout);
        assertEquals("确定", ((TextView) buttons.getChildAt(0)).getText().toString());
        // Child 0 confirms, and only now is the file gone.
        buttons.getChildAt(0).performClick();
        assertFalse(cached.exists());
        assertEquals("清除成功", toast());
    }

    @Test
    public void rateAndAdviceOpenTheAppStore() {
        SettingsActivity settings = launch(SettingsActivity.class);
        click(settings, R.id.mrl_grade_layout);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fenrivex.flytravel", store.getDataString());
        // The rating row's store intent names no target package, so any store app can take it.
        assertNull(store.getPackage());

        install("com.tencent.android.qqdownloader");
        click(settings, R.id.mrl_giving_advice_layout);
        store = shadowOf(settings).getNextStartedActivity();
        assertEquals("market://details?id=com.fenrivex.flytravel", store.getDataString());
        // Once the downloader package is registered, the advice row's intent targets that package.
        assertEquals("com.tencent.android.qqdownloader", store.getPackage());
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        launch(HomeActivity.class); // stores the installed version
        AboutUSActivity about = launch(AboutUSActivity.class);
        assertEquals("当前版本：1.1",
                ((TextView) about.findViewById(R.id.mtv_current_version)).getText().toString());

        click(about, R.id.mrl_flyer_tea_layout);
        WebActivity web = next(about, WebActivity.class);
        // The link loads inside the app's own WebActivity.
        assertEquals("http://www.tea-forum.example/",
                shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());

        click(about, R.id.include_official_hotline);
        Intent dial = shadowOf(about).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer, so the app needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(about, R.id.include_online_customer_service);
        assertEquals("您还没有安装在线客服所需的聊天应用", toast());
        // Without the chat app, the screen only shows a toast and starts nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
        install("com.tencent.mobileqq");
        click(about, R.id.include_online_customer_service);
        // After the chat package is registered, the same click starts the chat intent.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat"));
    }

    /**
     * Registers a package with Robolectric's shadow package manager, so getPackageInfo lookups for
     * that name succeed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String wrong(String code) {
        // "000000" unless the real code is "000000", in which case "111111", so the result never
        // equals the real code.
        return code.equals("000000") ? "111111" : "000000";
    }
}
