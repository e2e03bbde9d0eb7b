/*
 * Edits or adds a hotel card, pairing a cardholder picked from a traveler popup with a typed card
 * number. onCreate inflates and binds the layout, fetches sub-views from the two row layouts, then
 * passes the launch intent to the presenter. The presenter calls back through the IEditHotelCard
 * methods to fill fields, toggle the progress dialog and report success. Taps go to click, which
 * dispatches by view id to go back, confirm and delete, pick a holder, or save. Adding a new
 * traveler opens EditPersonActivity, and a successful return calls requestTraveler.
 */
package com.fenrivex.flytravel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.BOrderAddInfoAdapter;
import com.fenrivex.flytravel.adapter.PassgerPAdapter;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditHotelCard;
import com.fenrivex.flytravel.ui.activity.presenter.EditHotelCardPresenter;
import com.fenrivex.flytravel.ui.popwindow.OrderAddInfoPopupWindow;
import com.fenrivex.flytravel.ui.popwindow.interfaces.IOrderAddInfo;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;
import com.fenrivex.flytravel.utils.finals.Constant;

public class EditHotelCardActivity extends MVPBaseActivity<IEditHotelCard, EditHotelCardPresenter> implements IEditHotelCard, IOrderAddInfo {

    @Bind(R.id.edithotelcard_toolbar)
    ToolBar toolBar;

    @Bind(R.id.cardholder_name)
    RelativeLayout cardholderName;
    @Bind(R.id.cardholder_no)
    RelativeLayout cardholderCode;

    /**
     * Sub-views found inside the two row layouts by initView; they can only be looked up after
     * ButterKnife.bind has filled the row fields.
     */
    private TextView holdeRightArrow;
    private TextView labelcardholderName;
    private TextView labelcardholderNo;
    private TextView labelcardholderShow;

    private EditText etCardNo;

    private View markTravelerClick;

    /**
     * The adapter and popup are built together on the first holder-row tap from the list
     * getTravelerInfoList returns then, and they are reused on later taps.
     */
    private PassgerPAdapter passgerPAdapter;
    private OrderAddInfoPopupWindow passgerPopupWindow = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_add_card);
        ButterKnife.bind(this);

        initView();

        // Comes after initView, so if the presenter calls controlPaymentValue back from init, the
        // views it writes to are already set.
        mPresenter.init(getIntent());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. The only launch here is popAddInfo with code 0, and a cancelled
        // return leaves the traveler list as it is.
        if (resultCode==Activity.RESULT_OK){
            mPresenter.requestTraveler();
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {

        labelcardholderName= ButterKnife.findById(cardholderName,R.id.common_left_label);
        labelcardholderName.setText("持卡人");
        labelcardholderNo= ButterKnife.findById(cardholderCode,R.id.common_left_label);
        labelcardholderNo.setText("卡号");

        labelcardholderShow= ButterKnife.findById(cardholderName,R.id.common_center_label);
        labelcardholderShow.setHint(getString(R.string.please_choose_passger));

        // markTravelerClick and holdeRightArrow refer to the same right-side view of the holder
        // row; controlPaymentValue hides it through markTravelerClick.
        markTravelerClick= ButterKnife.findById(cardholderName,R.id.common_search_right);

        etCardNo= ButterKnife.findById(cardholderCode,R.id.common_center_input);
        etCardNo.setHint(R.string.please_enter_no);

        holdeRightArrow= ButterKnife.findById(cardholderName,R.id.common_search_right);

    }

    @OnClick({R.id.toolbar_left,R.id.toolbar_right, R.id.cardholder_name,R.id.btn_ok})
    void click(View view) {

        // Every branch runs only when the base class's isSingleClick accepts the tap.
        if (isSingleClick(view)){
            switch (view.getId()) {
                case R.id.toolbar_left:
                    onBackPressed();
                    break;
                case R.id.toolbar_right:
                    // Deleting needs confirmation: only the positive button calls deleteGroupcard,
                    // and the cancel button gets no listener.
                    MyAlertDialog.showAlertDialog(this, getString(R.string.warm_tips), getString(R.string.toast_delete_hotelcard_remind),
                            getString(R.string.ensure), new MyAlertDialog.OnAlertViewClickListener() {
                                @Override
                                public void OnAlertViewClick() {
                                    mPresenter.deleteGroupcard();
                                }
                            }, getString(R.string.cancel),null, false);
                    break;
                case R.id.cardholder_name:
                    // The presenter decides whether the holder can be picked; when it returns
                    // false, the tap does nothing.
                    if (mPresenter.isClickTravelerView()){
                        if (passgerPopupWindow == null) {
                            passgerPAdapter=new PassgerPAdapter(EditHotelCardActivity.this,
                                    mPresenter.getTravelerInfoList(), R.layout.item_add_person);
                            passgerPopupWindow = new OrderAddInfoPopupWindow(EditHotelCardActivity.this, passgerPAdapter, this);
                        }
                        // Shown at the bottom centre of the window, with the tapped row as anchor.
                        passgerPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    break;
                case R.id.btn_ok:
                    // Only the typed number is passed; the shown holder name is not read from the
                    // screen here.
                    mPresenter.btnOk(etCardNo.getText().toString());
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected EditHotelCardPresenter createPresenter() {
        return new EditHotelCardPresenter();
    }

    @Override
    public void controlPaymentValue(int flag, String holderName, String number) {
        // There are three modes. INFO_MARK_EDIT fills the name and number and keeps the delete
        // button. INFO_MARK_FILL_ORDER shows the name, hides the picker arrow, hides delete and
        // uses the add title. Any other flag hides delete and uses the add title, leaving the
        // hints in place.
        if (flag==Constant.INFO_MARK_EDIT){
            labelcardholderShow.setText(holderName);
            etCardNo.setText(number);
        }else if (flag==Constant.INFO_MARK_FILL_ORDER){
            labelcardholderShow.setText(holderName);
            markTravelerClick.setVisibility(View.GONE);
            toolBar.setRightViewIsShow(false);
            toolBar.setTitle(getString(R.string.title_add_hotelcard));
        }else {
            toolBar.setRightViewIsShow(false);
            toolBar.setTitle(getString(R.string.title_add_hotelcard));
        }
    }

    @Override
    public void requestSuccess() {
        jumpActivitySetResult(null);
    }

    @Override
    public void addTravelerBack() {
        // The adapter exists only once the holder popup has been opened; before that there is
        // nothing to refresh.
        if (passgerPAdapter!=null)
            passgerPAdapter.notifyDataSetChanged();
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }

    @Override
    public void popChooseBack(Object object) {
        // The presenter turns the picked popup item into the name shown in the holder row.
        labelcardholderShow.setText(mPresenter.getPassgerPopChooseName(object));
    }

    @Override
    public void popAddInfo(BOrderAddInfoAdapter addInfoAdapter) {
        // The adapter argument is ignored; the new traveler is entered in EditPersonActivity,
        // whose successful return is handled in onActivityResult.
        jumpActivityForResult(EditPersonActivity.class, null, 0);
    }
}
