/*
 * Screen for editing a saved address or entering a new one, with the decisions left to
 * EditAddressPresenter. onCreate binds the rows, fills in each row's label and inner views in
 * initView, then passes the launch intent to the presenter, which answers through
 * controlPaymentValue to fill the fields or switch to add mode. onClick handles back, a confirmed
 * delete, submitting all five texts, and opening a city picker whose choice comes back through
 * handler into the region text. The presenter drives the progress dialog through proDialogShow and
 * proDialogDissmiss, and reports a finished request through requestSuccess.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditAddress;
import com.fenrivex.flytravel.ui.activity.presenter.EditAddressPresenter;
import com.fenrivex.flytravel.ui.popwindow.CityPopupWindow;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;
import com.fenrivex.flytravel.utils.tool.KeyboardTools;
import com.fenrivex.flytravel.utils.finals.Constant;

/**
 * 说明: 编辑、新增地址页
 * <br> ==============================================
 */
public class EditAddressActivity extends MVPBaseActivity<IEditAddress, EditAddressPresenter> implements IEditAddress {
    @Bind(R.id.editaddress_toolbar)
    ToolBar toolBar;
    @Bind(R.id.rl_update_name)
    RelativeLayout rlUpdateName;
    @Bind(R.id.rl_update_mobile)
    RelativeLayout rlUpdateMobile;
    @Bind(R.id.rl_update_postalcode)
    RelativeLayout rlUpdateCode;
    @Bind(R.id.rl_update_region)
    RelativeLayout rlUpdateRegion;
    @Bind(R.id.rl_update_address)
    RelativeLayout rlUpdateAddress;

    /**
     * Inner views of the bound rows, assigned in initView; they stay null until then, so onClick
     * and controlPaymentValue rely on onCreate having run initView.
     */
    private EditText etName;
    private EditText etMobile;
    private EditText etCode;
    private EditText etAddress;
    private TextView showRegion;

    /**
     * Built on the first region tap and reused on later taps, keeping the picker's state between
     * openings.
     */
    private CityPopupWindow cityPopupWindow;
    /**
     * Receives the city picker's choice: msg.obj's toString becomes the region text. A Handler
     * made without a Looper uses the creating thread's Looper, here the main thread, so the text
     * is set on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showRegion.setText(msg.obj.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        ButterKnife.bind(this);
        // initView must follow ButterKnife.bind because it searches inside the bound rows. It must
        // also come before mPresenter.init so a callback into controlPaymentValue finds etName and
        // the other inner views assigned.
        initView();
        mPresenter.init(getIntent());
    }

    @Override
    protected EditAddressPresenter createPresenter() {
        return new EditAddressPresenter();
    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.btn_confirm, R.id.rl_update_region})
    void onClick(View view) {
        // A click rejected by isSingleClick is ignored entirely, on top of the debouncing done by
        // the binder's listeners.
        if (isSingleClick(view))
            switch (view.getId()) {
                case R.id.toolbar_left:
                    onBackPressed();
                    break;
                case R.id.toolbar_right:
                    // Deletion runs only from the dialog's confirm button; the cancel button gets
                    // a null listener and does nothing more.
                    MyAlertDialog.showAlertDialog(this, getString(R.string.warm_tips), getString(R.string.toast_delete_address_remind), getString(R.string.ensure), new MyAlertDialog.OnAlertViewClickListener() {
                        @Override
                        public void OnAlertViewClick() {
                            mPresenter.deleteAddress();
                        }
                    }, getString(R.string.cancel), null, false);
                    break;
                case R.id.btn_confirm:
                    // The region is sent as the displayed text, so in edit mode it carries the tab
                    // separators set in controlPaymentValue, or whatever string the picker last
                    // sent.
                    mPresenter.btnOk(etName.getText().toString(), etMobile.getText().toString(), etCode.getText().toString(), showRegion.getText().toString(),
                            etAddress.getText().toString());
                    break;
                case R.id.rl_update_region:
                    // The soft keyboard is closed before the picker is shown at the bottom of the
                    // screen.
                    KeyboardTools.hideKeyboard(etCode);
                    if (cityPopupWindow == null)
                        cityPopupWindow = new CityPopupWindow(this, handler);
                    // toolBar serves only as the anchor for the window token; the popup is placed
                    // bottom-centred with no offset.
                    cityPopupWindow.showAtLocation(toolBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            }
    }

    /**
     * Every row shares one layout holding a label, an EditText, a TextView and an arrow. Typed
     * rows keep the EditText and hide the arrow. The region row instead hides the EditText and
     * shows input_common_update, because its value comes from the picker rather than the keyboard.
     */
    private void initView() {
        TextView tvName = ButterKnife.findById(rlUpdateName, R.id.label_common_update);
        tvName.setText("姓名");
        etName = ButterKnife.findById(rlUpdateName, R.id.edit_common_update);
        ButterKnife.findById(rlUpdateName, R.id.btn_info_back).setVisibility(View.GONE);
        etName.setHint(R.string.please_enter_name);

        ((TextView) ButterKnife.findById(rlUpdateMobile, R.id.label_common_update)).setText("手机号");
        etMobile = ButterKnife.findById(rlUpdateMobile, R.id.edit_common_update);
        ButterKnife.findById(rlUpdateMobile, R.id.btn_info_back).setVisibility(View.GONE);
        etMobile.setHint(R.string.please_enter_mobile_phone);

        ((TextView) ButterKnife.findById(rlUpdateCode, R.id.label_common_update)).setText("邮政编码");
        etCode = ButterKnife.findById(rlUpdateCode, R.id.edit_common_update);
        ButterKnife.findById(rlUpdateCode, R.id.btn_info_back).setVisibility(View.GONE);
        etCode.setHint(R.string.please_enter_post_code);

        ((TextView) ButterKnife.findById(rlUpdateRegion, R.id.label_common_update)).setText("所在地区");
        ButterKnife.findById(rlUpdateRegion, R.id.edit_common_update).setVisibility(View.GONE);
        showRegion = ButterKnife.findById(rlUpdateRegion, R.id.input_common_update);
        showRegion.setVisibility(View.VISIBLE);
        showRegion.setHint(R.string.please_choose_region);

        ((TextView) ButterKnife.findById(rlUpdateAddress, R.id.label_common_update)).setText("详细地址");
        etAddress = ButterKnife.findById(rlUpdateAddress, R.id.edit_common_update);
        etAddress.setHint(R.string.please_enter_detail_address);
        ButterKnife.findById(rlUpdateAddress, R.id.btn_info_back).setVisibility(View.GONE);
    }

    @Override
    public void controlPaymentValue(int type, AddressInfo addressInfo) {
        // Edit mode copies the saved values in, joining the region parts with two tabs each, e.g.
        // province A, city B, district C gives "A\t\tB\t\tC". Any other type counts as add mode:
        // the right toolbar view, which opens the delete dialog, is hidden and the title changes.
        if (type == Constant.INFO_MARK_EDIT) {
            etName.setText(addressInfo.getName());
            etMobile.setText(addressInfo.getMobile());
            etCode.setText(addressInfo.getPostalcode());
            showRegion.setText(addressInfo.getProvince() + "\t\t" + addressInfo.getCity() + "\t\t" + addressInfo.getDistrict());
            etAddress.setText(addressInfo.getAddress_detail());
        } else {
            toolBar.setRightViewIsShow(false);
            toolBar.setTitle(getString(R.string.title_add_address));
        }
    }

    @Override
    public void requestSuccess() {
        // Called by the presenter after a successful request; null is passed as the result
        // argument.
        jumpActivitySetResult(null);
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
