/*
 * Password recovery screen that acts as the view for BackPasswordPresenter. Clicks read the text
 * fields and pass the raw strings to the presenter. The presenter reports back through
 * requestSendmsgSuccess, requestGetPasswordSuccess and the two progress-dialog methods. After a
 * code is sent, the get-code button is disabled and counts down 60 seconds on a Timer before it is
 * enabled again.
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
import com.fenrivex.flytravel.ui.activity.interfaces.IBackPassword;
import com.fenrivex.flytravel.ui.activity.presenter.BackPasswordPresenter;

import java.util.Timer;
import java.util.TimerTask;

public class BackPasswordActivity extends MVPBaseActivity<IBackPassword, BackPasswordPresenter> implements IBackPassword{

    @Bind(R.id.backpassword_btn_getcode)
    TextView btnGetCode;
    @Bind(R.id.et_backpassword_phone_number)
    EditText etPhone;
    @Bind(R.id.et_backpassword_identifying_code)
    EditText etCode;
    @Bind(R.id.et_backpassword_password)
    EditText etPassword1;
    @Bind(R.id.et_backpassword_password_two)
    EditText etPassword2;
    /**
     * One Timer is kept for the screen's life, while task is replaced on each countdown.
     */
    private TimerTask task;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_password);
        ButterKnife.bind(this);

    }

    @Override
    protected BackPasswordPresenter createPresenter() {
        return new BackPasswordPresenter();
    }

    /**
     * Field values go to the presenter exactly as typed, empty strings included, so any checks
     * happen there.
     */
    @OnClick({R.id.toolbar_left, R.id.backpassword_btn_getcode,R.id.btn_backpassword_ok})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.backpassword_btn_getcode:
                requestGetCode();
                break;
            case R.id.btn_backpassword_ok:
                requestGetPassword();
                break;
        }
    }
    
    
    private void requestGetCode(){
        String phoneNumber=etPhone.getText().toString();
        mPresenter.requestGetCode(phoneNumber);
    }

    private void requestGetPassword(){
        String phone=etPhone.getText().toString();
        String code=etCode.getText().toString();
        String password1=etPassword1.getText().toString();
        String password2=etPassword2.getText().toString();
        mPresenter.requestGetPassword(phone,code, password1,password2);
    }

    /**
     * time sits in a one-element array so the anonymous Runnable can decrement it. With a 0 ms
     * delay and a 1000 ms period, the first tick shows "60S后重试", then 59 and so on. The 61st tick,
     * about 60 s later, sees 0, restores the button and cancels the task.
     */
    private void startTiming(){
        final int[] time = {60};
        // Cancelling the old task keeps two countdowns from writing to the button when a new code
        // is sent mid-count.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the Timer's own thread, so the button is updated on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (time[0] <= 0) {
                            btnGetCode.setEnabled(true);
                            btnGetCode.setText("获取验证码");
                            btnGetCode.setBackgroundResource(R.drawable.login_getcode_btn_bg);
                            task.cancel();
                        } else {
                            btnGetCode.setText(String.valueOf(time[0]) + "S后重试");
                            btnGetCode.setBackgroundResource(R.drawable.login_getcode_btn_not_click_bg);

                        }
                        --time[0];
                    }
                });
            }
        };
        // The timer is created once and reused. Cancelling a task leaves the timer able to
        // schedule the next one.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void requestSendmsgSuccess() {
        // The countdown ticks only change text and background and re-enable the button at zero.
        // Disabling here is what blocks repeat requests meanwhile.
        btnGetCode.setEnabled(false);
        startTiming();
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
    public void requestGetPasswordSuccess() {
        // A successful reset closes the screen.
        finish();
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
