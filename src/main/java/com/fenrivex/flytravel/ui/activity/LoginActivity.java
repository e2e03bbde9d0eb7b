/*
 * Signs the user in: the login button passes both fields' text to LoginPresenter, which calls
 * loginBackSucceed on success, and that hands the user back to the caller and closes the screen.
 * The forgotten-password link opens BackPasswordActivity without asking for a result, so this
 * screen stays open beneath it.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.response.UserInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.ILoign;
import com.fenrivex.flytravel.ui.activity.presenter.LoginPresenter;

/**
 * 登录: returns the logged-in user under "userinfo" with RESULT_OK.
 */
public class LoginActivity extends MVPBaseActivity<ILoign, LoginPresenter> implements ILoign {

    private EditText etMobile;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initActionBar(R.string.login);
        etMobile = findViewById(R.id.et_login_mobile);
        etPassword = findViewById(R.id.et_login_password);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        findViewById(R.id.btn_login).setOnClickListener(listener);
        findViewById(R.id.tv_forget_password).setOnClickListener(listener);
    }

    void click(View v) {
        // Taps within the shared click window are dropped, so a quick double tap does not send two
        // login requests.
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.btn_login:
                    // The presenter checks for empty fields itself.
                    mPresenter.requestLogin(etMobile.getText().toString(), etPassword.getText().toString());
                    break;
                case R.id.tv_forget_password:
                    jumpActivity(BackPasswordActivity.class, null);
                    break;
            }
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loginBackSucceed(UserInfo userInfo) {
        // PersonalActivity reads the user from the result data.
        setResult(RESULT_OK, new Intent().putExtra("userinfo", userInfo));
        // setResult comes first, so the result reaches the screen that opened this one for a
        // result, such as isLoginDispose with REQUEST_CODE_LOGIN.
        finish();
    }
}
