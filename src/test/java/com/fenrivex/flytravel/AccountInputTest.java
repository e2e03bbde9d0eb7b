/*
 * Robolectric tests, built on FlyTestBase's launch, type, click and toast helpers, that feed the
 * login, registration and password-recovery screens incomplete or malformed input. Each click must
 * be refused with a toast, and the screen must stay open. Fields are filled one at a time, so each
 * step reaches the next check in the screen's order. The test server is then asked whether a code
 * was issued, to show a refused mobile never got one.
 */
package com.fenrivex.flytravel;

import com.fenrivex.flytravel.ui.activity.BackPasswordActivity;
import com.fenrivex.flytravel.ui.activity.LoginActivity;
import com.fenrivex.flytravel.ui.activity.RegistActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input checks the account screens make before anything reaches the server. */
public class AccountInputTest extends FlyTestBase {

    @Test
    public void loginAndRegisterRefuseIncompleteOrMalformedInput() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_mobile, "13800138000");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        assertFalse(login.isFinishing());

        RegistActivity regist = launch(RegistActivity.class);
        // Ten digits, one short of a mobile number. The request is refused locally, no code is
        // recorded for it, and the code button stays enabled.
        type(regist, R.id.et_regist_phone_number, "1390000000");
        click(regist, R.id.regist_btn_getcode);
        assertEquals("手机号码格式不正确", toast());
        assertNull(server.smsCode("1390000000"));
        assertTrue(regist.findViewById(R.id.regist_btn_getcode).isEnabled());

        type(regist, R.id.et_regist_phone_number, "");
        click(regist, R.id.btn_regist_ok);
        assertEquals("请输入手机号码", toast());
        type(regist, R.id.et_regist_phone_number, "13900000003");
        click(regist, R.id.btn_regist_ok);
        assertEquals("请输入验证码", toast());
        type(regist, R.id.et_regist_identifying_code, "123456");
        click(regist, R.id.btn_regist_ok);
        assertEquals("请输入密码", toast());
        // Five digits wrapped in spaces give nine characters, yet the too-short toast appears. So
        // the length rule counts the trimmed text.
        type(regist, R.id.et_regist_password, "  12345  ");
        click(regist, R.id.btn_regist_ok);
        assertEquals("密码长度不能少于6位", toast());
        type(regist, R.id.et_regist_password, "123456");
        // An eleven-digit number starting with 2 gets through the empty-field checks. It is
        // refused only by the format check at submit time, and no next screen starts.
        type(regist, R.id.et_regist_phone_number, "23900000003");
        click(regist, R.id.btn_regist_ok);
        assertEquals("手机号码格式不正确", toast());
        assertNull(shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void findPasswordRefusesBadInputAndUnknownMobiles() {
        BackPasswordActivity back = launch(BackPasswordActivity.class);
        // A well-formed mobile the server does not know. The refusal arrives asynchronously, hence
        // await, and the button stays enabled for another try.
        type(back, R.id.et_backpassword_phone_number, "13900000009");
        click(back, R.id.backpassword_btn_getcode);
        await(() -> "该手机号未注册".equals(toast()));
        assertTrue(back.findViewById(R.id.backpassword_btn_getcode).isEnabled());

        type(back, R.id.et_backpassword_phone_number, "13800138000");
        type(back, R.id.et_backpassword_identifying_code, "123456");
        type(back, R.id.et_backpassword_password, "newpass1");
        click(back, R.id.btn_backpassword_ok);
        assertEquals("请再次输入新密码", toast());
        type(back, R.id.et_backpassword_password_two, "newpass2");
        click(back, R.id.btn_backpassword_ok);
        assertEquals("两次输入的密码不一致", toast());
        // Both fields match, so only the length rule, applied to trimmed text, can refuse them.
        type(back, R.id.et_backpassword_password, "  abc  ");
        type(back, R.id.et_backpassword_password_two, "  abc  ");
        click(back, R.id.btn_backpassword_ok);
        assertEquals("密码长度不能少于6位", toast());
        assertFalse(back.isFinishing());
    }
}
