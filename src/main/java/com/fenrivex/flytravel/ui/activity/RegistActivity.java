/*
 * Runs sign-up. Button taps read the phone, code and password inputs and hand them to the
 * presenter, which reports back through the IRegist callbacks. A successful code request disables
 * the get-code button and starts a sixty-second countdown on a Timer whose ticks update the button
 * on the UI thread. A successful registration opens the login screen and closes this one. The
 * timer and its current task are shared between startTiming, the tick code and onDestroy.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.activity.interfaces.IRegist;
import com.fenrivex.flytravel.ui.activity.presenter.RegistPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class RegistActivity extends MVPBaseActivity<IRegist, RegistPresenter> implements IRegist {


    @Bind(R.id.et_regist_phone_number)
    EditText etPhone;
    @Bind(R.id.et_regist_identifying_code)
    EditText etCode;
    @Bind(R.id.et_regist_password)
    EditText etPassword1;


    @Bind(R.id.regist_btn_getcode)
    TextView btnGetCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);

    }


    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter();
    }


    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.regist_btn_getcode, R.id.btn_regist_ok})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:

                finish();
                break;
            // The right toolbar side leads to login and closes sign-up.
            case R.id.toolbar_right:
                //登录界面
                jumpActivity(LoginActivity.class, null);
                finish();
                break;
            case R.id.regist_btn_getcode://获取验证码
                requestGetCode();
                break;
            case R.id.btn_regist_ok://注册
                requestRegist();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestGetCode() {
        // The text is passed on exactly as typed; any checks on it belong to the presenter.
        String phoneNumber = etPhone.getText().toString();
        mPresenter.requestGetCode(phoneNumber);
    }

    /**
     * 注册
     */
    private void requestRegist() {
        String phone = etPhone.getText().toString();//手机号码
        String code = etCode.getText().toString();//验证码
        String password1 = etPassword1.getText().toString();//密码

        mPresenter.requestRegist(phone, code, password1);

    }

    /**
     * Created on the first countdown and reused after that; cancelled when the screen is
     * destroyed.
     */
    private Timer timer;
    /**
     * The running countdown, kept so that a new countdown can cancel the old one first.
     */
    private TimerTask task;

    /**
     * 开始时间倒数
     */
    private void startTiming() {
        // A one-element array lets the inner classes change the count, since a captured local must
        // be effectively final.
        final int[] time = {60};

        // Without this cancel, two countdowns would both keep writing to the same button.
        if (task != null) {
            task.cancel();
        }

        task = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's background thread, so the button is changed on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Trace: the first tick, with no delay, shows 60, then one tick per second
                        // down to 1. The 61st tick, sixty seconds in, sees 0, restores the button
                        // and cancels the task.
                        if (time[0] <= 0) {
                            btnGetCode.setEnabled(true);
                            btnGetCode.setText("获取验证码");
                            //按钮背景设置橘黄色背景
                            btnGetCode.setBackgroundResource(R.drawable.login_getcode_btn_bg);
                            task.cancel();
                        } else {
                            btnGetCode.setText(time[0] + "S" + "后重试");
                            //按钮背景设置灰色背景
                            btnGetCode.setBackgroundResource(R.drawable.login_getcode_btn_not_click_bg);
                        }
                        // Also runs on the final tick, leaving the count at -1; by then the task
                        // is already cancelled.
                        time[0]--;
                    }
                });
            }
        };

        if (timer == null) {
            timer = new Timer();
        }
        // A delay of 0 and a period of 1000 ms give a first tick at once, then one every second.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown's timer thread ends with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void requestSendmsgSuccess() {//获取验证码成功
        // Disabled here before the countdown starts; only the end of the countdown enables it
        // again.
        btnGetCode.setEnabled(false);
        startTiming();
    }

    @Override
    public void requestSendmsgDefeat() {//获取验证码失败
        // Re-enables the button so the user can ask again at once.
        btnGetCode.setEnabled(true);
    }

    @Override
    public void registRegistSuccess() {//注册成功，跳到登录界面
        jumpActivity(LoginActivity.class, null);
        finish();
    }

    @Override
    public void proDialogShow() {
        super.showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        super.dialogDismiss();
    }
}
