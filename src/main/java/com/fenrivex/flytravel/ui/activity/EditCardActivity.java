/*
 * Screen for editing a saved credit card or adding one, with the decisions left to
 * EditCardPresenter. onCreate binds four rows, sets their labels and inner views in initView, then
 * gives the launch intent to the presenter, which calls controlPaymentValue to fill the fields or
 * switch to add mode. Card type and validity are picked from popups that post to handler, and the
 * presenter turns each raw choice into display text. For card type the presenter first supplies
 * the option list through callbackCreditcardTypeArray, which then shows the list popup. Progress
 * and completion are reported back through proDialogShow, proDialogDissmiss and requestSuccess.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditCard;
import com.fenrivex.flytravel.ui.activity.presenter.EditCardPresenter;
import com.fenrivex.flytravel.ui.popwindow.CardValidityTimePopupWindow;
import com.fenrivex.flytravel.ui.popwindow.StringPopupWindow;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;
import com.fenrivex.flytravel.utils.tool.KeyboardTools;
import com.fenrivex.flytravel.utils.finals.Constant;

/**
 * 说明: 编辑、新增信用卡页面
 * <br> ==============================================
 */
public class EditCardActivity extends MVPBaseActivity<IEditCard, EditCardPresenter> implements IEditCard {
    /**
     * Message codes passed to the popups and read back in msg.what; they must differ so the
     * handler can tell the two pickers apart.
     */
    private static final int fCreditCardType = 1;
    private static final int fTime = 2;
    @Bind(R.id.edit_card_toolbar)
    ToolBar toolBar;
    @Bind(R.id.rl_update_name)
    RelativeLayout rlUpdateName;
    @Bind(R.id.rl_update_type)
    RelativeLayout rlUpdateType;
    @Bind(R.id.rl_update_cardno)
    RelativeLayout rlUpdateCardNo;
    @Bind(R.id.rl_update_validity)
    RelativeLayout rlUpdateValidity;
    private TextView cardType;
    private EditText etCardNo;
    private EditText etName;
    private TextView cardValidity;
    /**
     * Arrows of the two typed rows, hidden in initView as INVISIBLE so they keep their space in
     * the row.
     */
    private ImageView nameRightImg;
    private ImageView cardNoRightImg;

    private CardValidityTimePopupWindow cardValidityTimePopupWindow;
    /**
     * Made on the first callbackCreditcardTypeArray call and reused, so later calls show the popup
     * holding the first array.
     */
    private StringPopupWindow typePop;
    /**
     * Both pickers send their results to this one handler. Created on the main thread, so picker
     * results are applied on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A type choice arrives as an index in arg1, while a validity choice arrives as a
            // Bundle in obj. In both cases the presenter returns the text to display, and any
            // other message code is ignored.
            if (msg.what == fCreditCardType)
                cardType.setText(mPresenter.creditCardChoose(msg.arg1));
            else if (msg.what == fTime)
                cardValidity.setText(mPresenter.validityTimeChoose((Bundle) msg.obj));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ccard);
        ButterKnife.bind(this);
        initView();
        mPresenter.init(getIntent());
    }

    @Override
    protected EditCardPresenter createPresenter() {
        return new EditCardPresenter();
    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.btn_editcard_confirm, R.id.rl_update_type, R.id.rl_update_validity})
    void onclick(View view) {
        // A click that fails isSingleClick does nothing, in addition to the binder's debouncing.
        if (isSingleClick(view))
            switch (view.getId()) {
                case R.id.toolbar_left:
                    onBackPressed();
                    break;
                case R.id.toolbar_right:
                    MyAlertDialog.showAlertDialog(this, getString(R.string.warm_tips), getString(R.string.toast_delete_creatcard_remind), getString(R.string.ensure), new MyAlertDialog.OnAlertViewClickListener() {
                        @Override
                        public void OnAlertViewClick() {
                            mPresenter.deleteCard();
                        }
                    }, getString(R.string.cancel), null, false);
                    break;
                case R.id.rl_update_type:
                    KeyboardTools.hideKeyboard(etName);
                    // Opening the type list goes through the presenter, which answers by calling
                    // callbackCreditcardTypeArray with the options.
                    mPresenter.showCreditCardTypePop();
                    break;
                case R.id.rl_update_validity:
                    KeyboardTools.hideKeyboard(etName);
                    // The validity picker is created once and reused, and it is given handler and
                    // fTime so its result comes back through handleMessage.
                    if (cardValidityTimePopupWindow == null)
                        cardValidityTimePopupWindow = new CardValidityTimePopupWindow(this, handler, fTime);
                    cardValidityTimePopupWindow.showAtLocation(toolBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.btn_editcard_confirm:
                    // Only the two typed values are passed here; the type and validity texts are
                    // not read by this call.
                    mPresenter.btnOk(etName.getText().toString(), etCardNo.getText().toString());
                    break;
            }
    }

    /**
     * Each row uses one layout with a label, an EditText (edit_info_input), a TextView
     * (edit_info_edit) and an arrow. The name and card-number rows show the EditText and hide the
     * arrow. The type and validity rows keep their TextView as the value display, filled by the
     * handler.
     */
    private void initView() {
        ((TextView) ButterKnife.findById(rlUpdateName, R.id.label_info_edit)).setText("持卡人");
        ((TextView) ButterKnife.findById(rlUpdateType, R.id.label_info_edit)).setText("信用卡类型");
        ((TextView) ButterKnife.findById(rlUpdateCardNo, R.id.label_info_edit)).setText("信用卡号");
        ((TextView) ButterKnife.findById(rlUpdateValidity, R.id.label_info_edit)).setText("有效期");

        nameRightImg = ButterKnife.findById(rlUpdateName, R.id.btn_info_back);
        cardNoRightImg = ButterKnife.findById(rlUpdateCardNo, R.id.btn_info_back);

        etName = ButterKnife.findById(rlUpdateName, R.id.edit_info_input);
        cardValidity = ButterKnife.findById(rlUpdateValidity, R.id.edit_info_edit);
        cardType = ButterKnife.findById(rlUpdateType, R.id.edit_info_edit);
        etCardNo = ButterKnife.findById(rlUpdateCardNo, R.id.edit_info_input);
        etName.setVisibility(View.VISIBLE);
        etCardNo.setVisibility(View.VISIBLE);
        nameRightImg.setVisibility(View.INVISIBLE);
        cardNoRightImg.setVisibility(View.INVISIBLE);

    }

    @Override
    public void controlPaymentValue(int type, CreditCardInfo creditCardInfo) {
        // Edit mode copies the saved card's holder, type, number and validity into the views. Any
        // other type counts as add mode: it sets prompt hints, hides the right toolbar view that
        // opens the delete dialog, and changes the title.
        if (type == Constant.INFO_MARK_EDIT) {
            etName.setText(creditCardInfo.getCardholder());
            cardType.setText(creditCardInfo.getCardtype());
            etCardNo.setText(creditCardInfo.getCardid());
            cardValidity.setText(creditCardInfo.getPasstime());
        } else {
            etName.setHint(getString(R.string.please_choose_credit_name));
            cardType.setHint(R.string.please_choose_credit_type);
            etCardNo.setHint(R.string.please_choose_credit_no);
            cardValidity.setHint(R.string.please_choose_validity);
            toolBar.setRightViewIsShow(false);
            toolBar.setTitle(getString(R.string.title_add_card));
        }
    }

    @Override
    public void callbackCreditcardTypeArray(String[] datas) {
        if (typePop == null)
            typePop = new StringPopupWindow(this, handler, datas, fCreditCardType);
        typePop.showAtLocation(toolBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
