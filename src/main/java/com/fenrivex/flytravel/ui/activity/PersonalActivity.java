/*
 * Shows the personal-center screen and keeps its header in step with the login state. onCreate
 * binds the views, registers with the EventBus, labels the five menu rows, and then shows either
 * the logged-in or the logged-out header based on the stored preferences. Later changes come from
 * onActivityResult, for the login request codes and the common-info code, and from
 * loginOutEventBus; both go through loginOrNot, which switches between the avatar with nickname
 * and the login/register block. The userInfo field is the state these paths share and reset.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.SharedPreferencesString;
import com.fenrivex.flytravel.model.event.TagEvent;
import com.fenrivex.flytravel.model.response.HotelOrderInfo;
import com.fenrivex.flytravel.model.response.UserInfo;
import com.fenrivex.flytravel.utils.DrawbleUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Random;

/**
 * 个人中心
 */
public class PersonalActivity extends BaseActivity {
    // 我的订单
    @Bind(R.id.include_my_orders)
    RelativeLayout rlOrders;
    // 常用信息
    @Bind(R.id.include_my_info)
    RelativeLayout rlInfo;
    // 关于我们
    @Bind(R.id.include_about_us)
    RelativeLayout rlAboutUs;
    // 个人设置
    @Bind(R.id.include_my_setting)
    RelativeLayout rlSetting;
    // 客户服务
    @Bind(R.id.include_my_service)
    RelativeLayout rlService;
    // 登录状态
    @Bind(R.id.show_status)
    TextView tvTitle;
    @Bind(R.id.login_register_view)
    RelativeLayout rlOperationView;
    @Bind(R.id.img_person_head)
    ImageView showHead;

    private HotelOrderInfo hotelOrderInfo;
    private UserInfo userInfo;

    /**
     * Both request codes are switch case labels, so they must stay final with constant
     * initialisers. They must also differ from each other and from REQUEST_CODE_LOGIN.
     */
    protected final int REQUEST_CODE_COMMONINFO = 2;
    /**
     * Request code used when the login button opens LoginActivity; onActivityResult matches it to
     * read the returned user.
     */
    private final int requestLogin = 1;

    /**
     * setFacePic picks one of these five drawables at random.
     */
    int[] faceId = new int[]{R.mipmap.face_1, R.mipmap.face_2, R.mipmap.face_3, R.mipmap.face_4, R.mipmap.face_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so loginOutEventBus receives events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        // Must run after bind, because initView looks up child views inside the bound row layouts.
        initView();
        if (SharedPreferencesString.getInstances().isLogin()) {
            userInfo = SharedPreferencesString.getInstances().getUserinfo();
            // If the login flag is set but no user is stored, neither branch runs, so the login
            // block and the avatar keep their layout default visibility.
            if (userInfo != null) {
                setFacePic();
                rlOperationView.setVisibility(View.GONE);
                showHead.setVisibility(View.VISIBLE);
                if (userInfo.getNickname() != null) {
                    tvTitle.setText(userInfo.getNickname());
                }
            }
        } else {
            rlOperationView.setVisibility(View.VISIBLE);
            showHead.setVisibility(View.GONE);
        }
    }

    private void setFacePic() {
        Random ra = new Random();
        // nextInt(faceId.length) returns 0 to 4 for the five entries, so the index always stays in
        // range; the avatar can change on every call, including each login.
        int index = ra.nextInt(faceId.length);
        showHead.setImageResource(faceId[index]);
    }

    /**
     * 活动回调 包括登陆返回 和常用信息返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored and the header stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestLogin:
                // REQUEST_CODE_LOGIN is handled exactly like a login return. Both read the user from
                // the "userinfo" extra.
                case REQUEST_CODE_LOGIN:
                    // The user is taken straight from the result intent, not from preferences.
                    userInfo = (UserInfo) data.getSerializableExtra("userinfo");
                    loginOrNot(true);
                    break;
                case REQUEST_CODE_COMMONINFO:
                    // Returning from common info changes the header only when no user is held yet;
                    // in that case a stored user, if there is one, switches to the logged-in view.
                    // A user that is already held is kept unchanged.
                    if (userInfo == null) {
                        userInfo = preferences.getUserinfo();
                        if (userInfo != null)
                            loginOrNot(true);
                    }
                    break;
            }
        }
    }

    @OnClick({
            R.id.ll_back,
            R.id.my_login_btn,
            R.id.my_register_btn,
            R.id.include_my_orders,
            R.id.include_my_info,
            R.id.include_about_us,
            R.id.include_my_setting,
            R.id.include_my_service
    })
    void click(View v) {
        if (!isSingleClick(v))
            return;
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.my_login_btn:// 登录按钮
                jumpActivityForResult(LoginActivity.class, null, requestLogin);
                break;
            case R.id.my_register_btn:
                jumpActivity(RegistActivity.class, null);
                break;
            case R.id.include_my_orders: // 我的订单
                // The orders screen opens only when the inherited isLoginDispose returns true.
                if (isLoginDispose())
                    jumpActivity(HotelOrderActivity.class, null);
                break;
            case R.id.include_my_info: // 常用信息
                // Opened for a result under REQUEST_CODE_COMMONINFO, whose branch in
                // onActivityResult reloads the user from preferences.
                jumpActivityForResult(CommonInformationActivity.class, null, REQUEST_CODE_COMMONINFO);
                break;
            case R.id.include_about_us: // 关于我们
                jumpActivity(AboutUSActivity.class, null);
                break;
            case R.id.include_my_setting: // 个人设置
                jumpActivity(SettingsActivity.class, null);
                break;
            case R.id.include_my_service: // 客户服务中心
                jumpActivity(CustomerServiceCenterActivity.class, null);
                break;
        }
    }

    private void initView() {
        // Every row includes the same layout, so the label and divider ids repeat; searching
        // inside each bound row finds that row's own copy.
        TextView labelOrder = ButterKnife.findById(rlOrders, R.id.comment_person_name);
        labelOrder.setText(R.string.my_order);
        DrawbleUtils.chageDrawble(labelOrder, R.mipmap.icon_order);
        TextView labelInfo = ButterKnife.findById(rlInfo, R.id.comment_person_name);
        labelInfo.setText(R.string.usually_info);
        DrawbleUtils.chageDrawble(labelInfo, R.mipmap.icon_note);
        TextView labelAbout = ButterKnife.findById(rlAboutUs, R.id.comment_person_name);
        labelAbout.setText(R.string.about_us);
        DrawbleUtils.chageDrawble(labelAbout, R.mipmap.icon_about);
        TextView labelSetting = ButterKnife.findById(rlSetting, R.id.comment_person_name);
        labelSetting.setText(R.string.setting);
        DrawbleUtils.chageDrawble(labelSetting, R.mipmap.icon_setting);
        TextView labelService = ButterKnife.findById(rlService, R.id.comment_person_name);
        labelService.setText(R.string.client_service);
        DrawbleUtils.chageDrawble(labelService, R.mipmap.icon_headset);
        // The dividers are hidden only under the about-us and service rows.
        ButterKnife.findById(rlAboutUs, R.id.item_person_divider).setVisibility(View.INVISIBLE);
        ButterKnife.findById(rlService, R.id.item_person_divider).setVisibility(View.INVISIBLE);
    }

    /**
     * 登陆处理
     * 更换视图
     */
    private void loginOrNot(boolean flag) {
        // true shows a fresh random avatar, plus the nickname when one is known; false hides the
        // avatar, shows the login/register block and resets the title to the login string. On the
        // true path a null nickname leaves the old title in place.
        if (flag) {
            setFacePic();
            rlOperationView.setVisibility(View.GONE);
            showHead.setVisibility(View.VISIBLE);
            if (userInfo != null && userInfo.getNickname() != null) {
                tvTitle.setText(userInfo.getNickname());
            }
        } else {
            showHead.setVisibility(View.GONE);
            rlOperationView.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.login));
        }
    }

    /**
     * 管理广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * eventbus 登陆广播
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginOutEventBus(TagEvent tagEvent) {
        // MainThread delivery lets this method touch the views directly. Only tag 1 is handled: it
        // drops the held user and switches to the logged-out view, and every other tag is ignored.
        switch (tagEvent.getTag()) {
            case 1:
                userInfo = null;
                loginOrNot(false);
                break;
        }
    }
}
