/*
 * Lets the user add a new traveler or edit an existing one: surname, given name, document type,
 * document number, traveler type and a flag marking the user's own record. onCreate binds the
 * views, finds the widgets inside each reused row layout, attaches the pinyin watchers and finally
 * hands the launching intent to the presenter, whose mode reaches the screen through
 * controlPaymentValue. The two option popups report a picked index through the shared handler,
 * which asks the presenter for the label to show. Confirm, delete, progress and success all pass
 * between the presenter and the IEditPerson callbacks.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditPerson;
import com.fenrivex.flytravel.ui.activity.presenter.EditPersonPresenter;
import com.fenrivex.flytravel.ui.popwindow.StringPopupWindow;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.ui.view.sortlistview.CharacterParser;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;
import com.fenrivex.flytravel.utils.ButterKineUtils;
import com.fenrivex.flytravel.utils.DrawbleUtils;
import com.fenrivex.flytravel.utils.finals.Constant;

public class EditPersonActivity extends MVPBaseActivity<IEditPerson, EditPersonPresenter> implements IEditPerson {
    @Bind(R.id.editperson222_toolbar)
    ToolBar toolBar;//标题
    @Bind(R.id.rl_edit_suname)
    RelativeLayout rlSuname;//姓
    @Bind(R.id.rl_edit_name)
    RelativeLayout rlName;//名
    @Bind(R.id.rl_edit_cardtype)
    RelativeLayout rlCardType;//证件类型
    @Bind(R.id.rl_edit_cardno)
    RelativeLayout rlCardNo;//证件号

    @Bind(R.id.rl_flyer_type)
    RelativeLayout rlFlyType;//旅客类型

    @Bind(R.id.set_personal_information)
    TextView setPersonaInfo;//设为本人信息
    //姓
    private EditText etSuName;
    private TextView showPin;
    //名
    private EditText etName;
    private TextView showNPin;
    //证件类型
    private TextView btnCardTYpe;
    //证件号码
    private EditText etCardNo;
    //旅客类型
    private TextView btnflyType;

    //证件类型
    private static final int documentype = 0x001;
    //旅客类型
    private static final int travelerType = 0x002;

    //证件类型
    private StringPopupWindow documenTypePop;
    //旅客类型
    private StringPopupWindow travelerPop;

    /**
     * Bound to the thread that builds the activity. msg.what tells which popup sent the message
     * and msg.arg1 holds the picked index; for example, what 0x002 with arg1 1 sets the traveler
     * type text to travelerPopCheck(1).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == documentype) {
                btnCardTYpe.setText(mPresenter.documenTypePopCheck(msg.arg1));
            } else if (msg.what == travelerType) {
                btnflyType.setText(mPresenter.travelerPopCheck(msg.arg1));
            }
        }
    };
    //是否为本人
    boolean flagMe = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_fretraveller);
        // Binding must come before initView, which searches inside the bound row fields, and
        // initView must run before the watchers are added, since they attach to the EditTexts it
        // finds.
        ButterKnife.bind(this);
        initView();
        initEditLengthChange();
        // The intent decides add or edit mode and is passed only after all widgets and watchers
        // are in place.
        mPresenter.init(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Drops any popup selection still queued, so handleMessage cannot write into the views of
        // a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected EditPersonPresenter createPresenter() {
        return new EditPersonPresenter();
    }

    /*
    * 点击事件
    * */
    @OnClick({R.id.rl_edit_cardtype, R.id.rl_flyer_type, R.id.set_personal_information, R.id.btn_confirm, R.id.toolbar_left, R.id.et_input_suname, R.id.toolbar_right})
    void click(View view) {
        // Nothing happens unless isSingleClick accepts the tap; ids not in the switch reach
        // default and do nothing.
        if (isSingleClick(view)) {
            switch (view.getId()) {
                case R.id.toolbar_left://返回
                    onBackPressed();
                    break;
                case R.id.toolbar_right://删除
                    // deleteOk runs only from the ensure button's listener; the cancel button is
                    // given null.
                    MyAlertDialog.showAlertDialog(this
                            , getString(R.string.warm_tips),
                            getString(R.string.toast_delete_invoices_remind), getString(R.string.ensure), new MyAlertDialog.OnAlertViewClickListener() {
                                @Override
                                public void OnAlertViewClick() {
                                    mPresenter.deleteOk();
                                }
                            }, getString(R.string.cancel), null, false);
                    break;
                case R.id.rl_edit_cardtype://证件类型
                    // The popup is built once with the presenter's name array and reused on later
                    // taps; documentype is the message code it posts back through handler.
                    if (documenTypePop == null) {
                        documenTypePop = new StringPopupWindow(EditPersonActivity.this, handler, mPresenter.getDocumentNameArray(), documentype);
                    }
                    documenTypePop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.rl_flyer_type://成人儿童
                    // Built lazily like the document popup, but it posts travelerType, so
                    // handleMessage sends the pick to btnflyType.
                    if (travelerPop == null) {
                        travelerPop = new StringPopupWindow(EditPersonActivity.this, handler, mPresenter.getTravelerNameArray(), travelerType);
                    }
                    travelerPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.set_personal_information://选择本人信息
                    // Toggles flagMe and keeps the circle icon in step with it; the flag is read
                    // only when confirm is pressed.
                    if (flagMe) {//true就要false
                        flagMe = false;
                        DrawbleUtils.chageDrawble(setPersonaInfo, R.mipmap.circle_un_checked);
                    } else {
                        flagMe = true;
                        DrawbleUtils.chageDrawble(setPersonaInfo, R.mipmap.circle_checked);
                    }
                    break;
                case R.id.btn_confirm:
                    // The given name is passed before the surname: a surname field of Li and a
                    // name field of Wei go in as (Wei, Li, cardNo, flagMe).
                    mPresenter.btnOk(etName.getText().toString(),
                            etSuName.getText().toString(),
                            etCardNo.getText().toString(),
                            flagMe);
                    break;
                default:
                    break;
            }
        }
    }


    /*
    * 初始化内容
    * */
    private void initView() {
        // The surname and name rows share one layout, so their label, input and pinyin views have
        // the same ids and must be looked up within each row rather than in the whole activity.
        ButterKineUtils.setLabel(rlSuname, R.id.label_edit_suname, "姓");
        etSuName = ButterKnife.findById(rlSuname, R.id.et_input_suname);
        showPin = ButterKnife.findById(rlSuname, R.id.label_pinyin);

        ((TextView) ButterKnife.findById(rlName, R.id.label_edit_suname)).setText("名");
        etName = ButterKnife.findById(rlName, R.id.et_input_suname);
        showNPin = ButterKnife.findById(rlName, R.id.label_pinyin);

        ((TextView) ButterKnife.findById(rlCardType, R.id.label_info_edit)).setText("证件类型");
        btnCardTYpe = ButterKnife.findById(rlCardType, R.id.edit_info_edit);

        ((TextView) ButterKnife.findById(rlCardNo, R.id.label_info_edit)).setText("证件号码");
        // For the card number, the row hides its value text and arrow and shows the input field
        // instead, so the number is typed rather than picked.
        TextView btnCardNo = ButterKnife.findById(rlCardNo, R.id.edit_info_edit);
        btnCardNo.setVisibility(View.GONE);
        etCardNo = ButterKnife.findById(rlCardNo, R.id.edit_info_input);
        etCardNo.setVisibility(View.VISIBLE);
        etCardNo.setTextSize(14.0F);
        ImageView back = ButterKnife.findById(rlCardNo, R.id.btn_info_back);
        back.setVisibility(View.GONE);

        ((TextView) ButterKnife.findById(rlFlyType, R.id.label_info_edit)).setText("旅客类型");
        btnflyType = ButterKnife.findById(rlFlyType, R.id.edit_info_edit);

    }

    /*
    * EdtiTEXT长度变化时
    * */
    private void initEditLengthChange() {
        etSuName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is converted to pinyin and upper-cased after each edit,
                // so the label always mirrors the full surname field.
                String pinyin = CharacterParser.getInstance().getSelling(s.toString()).toUpperCase();
                showPin.setText(pinyin);
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same conversion to the given name and writes it to that row's own
                // pinyin label.
                String pinyin = CharacterParser.getInstance().getSelling(s.toString()).toUpperCase();
                showNPin.setText(pinyin);
            }
        });
    }


    /*
    * 根据上一个界面传过来的值判断是添加还是编辑
    * */
    @Override
    public void controlPaymentValue(int flag, TravelerInfo travelerInfo) {
        // Edit mode fills every field from travelerInfo; any other flag is treated as add mode and
        // only sets the title, hints and text sizes.
        if (flag == Constant.INFO_MARK_EDIT) {
            // The setText on etName just below fires the watcher added in initEditLengthChange,
            // which overwrites this label with pinyin computed from the Chinese name; the same
            // holds for the surname pair.
            showNPin.setText(travelerInfo.getFname());//名拼音
            etName.setText(travelerInfo.getFname_cn());//名
            showPin.setText(travelerInfo.getLname());//姓拼音
            etSuName.setText(travelerInfo.getLname_cn());//姓
            // Each presenter code is compared with the stored id type, and the matching index i
            // goes to documenTypePopCheck, the same call the popup uses, so the code and name
            // arrays are read at the same index. Because the loop never breaks, a repeated code
            // leaves the last match shown.
            for (int i = 0; i < mPresenter.getDocumentCodeArray().length; i++) {
                if (TextUtils.equals(mPresenter.getDocumentCodeArray()[i], travelerInfo.getId_type())) {
                    btnCardTYpe.setText(mPresenter.documenTypePopCheck(i));
                    btnCardTYpe.setTag(true);
                }
            }
            // A null tag means no code matched, so the raw id type from the record is shown
            // instead.
            if (btnCardTYpe.getTag() == null) {
                btnCardTYpe.setText(travelerInfo.getId_type());
            }
            etCardNo.setText(travelerInfo.getId_no());
            // Only the string 0 counts as adult; any other value, null included, shows child.
            if (TextUtils.equals(travelerInfo.getTraveler_type(), "0")) {
                btnflyType.setText("成人");
            } else {
                btnflyType.setText("儿童");
            }
            // flagMe is set along with the icon, so confirm sends the stored own-record state
            // unless the user toggles it.
            if (TextUtils.equals(travelerInfo.getIsme(), "1")) {
                flagMe = true;
                DrawbleUtils.chageDrawble(setPersonaInfo, R.mipmap.circle_checked);
            } else {
                flagMe = false;
                DrawbleUtils.chageDrawble(setPersonaInfo, R.mipmap.circle_un_checked);
            }
            // The right toolbar image triggers the delete dialog in click and is shown only for an
            // existing record.
            toolBar.setRightImgIsShow(true);
        } else {
            toolBar.setTitle(getString(R.string.title_add_passengerinfo));
            setPersonaInfo.setTag(false);

            etSuName.setHint(R.string.please_enter_the_last_name);
            etSuName.setTextSize(14.0F);
            showPin.setHint(R.string.automatic_translation_in_pinyin);
            showPin.setTextSize(14.0F);
            etName.setHint(R.string.please_enter_the_name);
            etName.setTextSize(14.0F);
            showNPin.setHint(R.string.automatic_translation_in_pinyin);

            btnCardTYpe.setHint(R.string.please_choose_card_type);

            etCardNo.setHint(R.string.please_enter_card_no);

            btnflyType.setHint(R.string.please_choose_traveller_type);

            toolBar.setRightImgIsShow(false);
        }

    }


    @Override
    public void requestSuccess() {
        jumpActivitySetResult(null);
    }

    @Override
    public void proDialogShow() {
        // Both progress callbacks map straight onto the base activity's dialog helpers.
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
