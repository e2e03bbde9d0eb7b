/*
 * Hotel order-filling screen. It shows the booking summary the presenter supplies, lets the user
 * pick travelers, address, membership card and credit card from bottom popups, and submits phone
 * and email. Control goes from view to presenter through init, the show methods and commitOrder,
 * and comes back through the IFillOrder callbacks. Each picker popup and its adapter are built on
 * the first callback and reused after that. Adding an entry opens an edit activity under a request
 * code, and a successful return makes the presenter reload that list. initView must run after
 * ButterKnife.bind, because it reaches into the bound row layouts.
 */
package com.fenrivex.flytravel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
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
import com.fenrivex.flytravel.adapter.AddAddressAdapter;
import com.fenrivex.flytravel.adapter.BOrderAddInfoAdapter;
import com.fenrivex.flytravel.adapter.CreditCardAdapter;
import com.fenrivex.flytravel.adapter.MembershipCardAdapter;
import com.fenrivex.flytravel.adapter.PassgerPAdapter;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IFillOrder;
import com.fenrivex.flytravel.ui.activity.presenter.FillOrderPresenter;
import com.fenrivex.flytravel.ui.popwindow.OrderAddInfoPopupWindow;
import com.fenrivex.flytravel.ui.popwindow.OrderPriceDetailsPopupWindow;
import com.fenrivex.flytravel.ui.popwindow.interfaces.IOrderAddInfo;

import java.util.List;

/**
 * 宾馆订单
 */
public class FillOrderActivity extends MVPBaseActivity<IFillOrder, FillOrderPresenter> implements IFillOrder, IOrderAddInfo {

    /**
     * These are filled in by initView from the shared row layout inside each bound RelativeLayout.
     * The presenter updates them through the setTv methods.
     */
    private TextView travalerCenter;
    private TextView addressCenter;
    private TextView vipCenter;
    private TextView creditCenter;
    private EditText etPhone;

    private EditText etEmail;
    @Bind(R.id.actionbar_center)
    TextView orderCenter;
    @Bind(R.id.actionbar_right)
    TextView orderRight;
    @Bind(R.id.order_hotel_name)
    TextView tvHotelName;
    @Bind(R.id.order_check_date)
    TextView tvStartTime;
    @Bind(R.id.order_leave_date)
    TextView tvEndTime;
    @Bind(R.id.order_day)
    TextView tvDays;

    @Bind(R.id.order_room_type)
    TextView tvRoomname;
    @Bind(R.id.stay_person)
    RelativeLayout rlStayPerson;
    @Bind(R.id.contact_tel)
    RelativeLayout rlContacTel;
    @Bind(R.id.email)
    RelativeLayout rlEmail;
    @Bind(R.id.postal_address)
    RelativeLayout rlAddress;
    @Bind(R.id.vip_card_info)
    RelativeLayout rlVip;
    @Bind(R.id.credit_card_info)
    RelativeLayout rlCredit;
    @Bind(R.id.warm_content)
    TextView tvPolicy;
    @Bind(R.id.show_price)
    TextView showPrice;
    @Bind(R.id.show_currency)
    TextView tvCurrency;

    /**
     * The adapters are typed as the common base so that addInfoBack can refresh them and
     * popAddInfo can tell them apart by runtime type. Each stays null until its callback runs for
     * the first time.
     */
    private BOrderAddInfoAdapter passgerPAdapter;
    private BOrderAddInfoAdapter addAddressAdapter;
    private BOrderAddInfoAdapter membershipCardAdapter;
    private BOrderAddInfoAdapter creditCardAdapter;

    /**
     * Each popup is created on its first callback and reused after that, and onDestroy dismisses
     * every one that was created.
     */
    private OrderAddInfoPopupWindow passgerPopupWindow;
    private OrderAddInfoPopupWindow addressPopupWindow;
    private OrderAddInfoPopupWindow membershipcardPopupWindow;
    private OrderAddInfoPopupWindow creditcardPopupWindow;
	private OrderPriceDetailsPopupWindow orderPriceDetailsPopupWindow = null; //价格详情弹窗

    /**
     * These codes key both popAddInfo and onActivityResult, so they must stay distinct.
     * addInfoBack's flags 0 to 3 use the same order: traveler, address, membership card, credit
     * card.
     */
    public static final int request_edit_traveler = 0;//入住人
    public static final int request_edit_address = 1;//地址
    public static final int request_edit_membershipcard = 2;//会员卡
    public static final int request_edit_creditcard = 3;//信用卡


    /**
     * The order matters. The layout is set first, then the fields are bound, then initView reads
     * those fields, and only then is the launch intent handed to the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order);
        ButterKnife.bind(this);
        initView();
        mPresenter.init(getIntent());
    }

    /**
     * Only RESULT_OK triggers a reload, so a cancelled edit leaves the list as it was. Codes
     * outside the four constants fall through the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case request_edit_traveler:
                    mPresenter.requestTraveler();
                    break;
                case request_edit_address:
                    mPresenter.requestAddress();
                    break;
                case request_edit_membershipcard:
                    mPresenter.requestGroupCard();
                    break;
                case request_edit_creditcard:
                    mPresenter.requestCard();
                    break;

            }
        }
    }

    /**
     * Every row reuses one layout with a label (comment_fill_name), a text view (comment_fill_tv),
     * an edit text (comment_fill_et) and a right image. Each row fills in only the parts it needs.
     * The tab padding on the labels lines up their widths.
     */
    private void initView() {
        orderCenter.setText("填写订单");
        orderRight.setVisibility(View.INVISIBLE);


        ((TextView) ButterKnife.findById(rlStayPerson, R.id.comment_fill_name)).setText("入住人");
        // In the traveler row only this add icon is clickable. stay_person itself is not in the
        // @OnClick list.
        ImageView addPerson = ButterKnife.findById(rlStayPerson, R.id.comment_fill_right_img);//添加入住人
        addPerson.setImageResource(R.mipmap.icon_add);
        travalerCenter = ButterKnife.findById(rlStayPerson, R.id.comment_fill_tv);


        ((TextView) ButterKnife.findById(rlContacTel, R.id.comment_fill_name)).setText("联系电话\t\t ");
        etPhone = ButterKnife.findById(rlContacTel, R.id.comment_fill_et);
        etPhone.setHint(getString(R.string.hint_phone));


        ((TextView) ButterKnife.findById(rlEmail, R.id.comment_fill_name)).setText("电子邮箱\t\t ");
        etEmail = ButterKnife.findById(rlEmail, R.id.comment_fill_et);
        etEmail.setHint(getString(R.string.hint_email));
        // The email row is typed into directly, so its text view is hidden and only the edit text
        // shows.
        ButterKnife.findById(rlEmail, R.id.comment_fill_tv).setVisibility(View.GONE);


        ((TextView) ButterKnife.findById(rlAddress, R.id.comment_fill_name)).setText("通讯地址\t\t ");
        addressCenter = ButterKnife.findById(rlAddress, R.id.comment_fill_tv);
        addressCenter.setHint(getString(R.string.hint_address));


        ((TextView) ButterKnife.findById(rlVip, R.id.comment_fill_name)).setText("会员卡信息");
        vipCenter = ButterKnife.findById(rlVip, R.id.comment_fill_tv);
        vipCenter.setHint(getString(R.string.hint_vip));


        ((TextView) ButterKnife.findById(rlCredit, R.id.comment_fill_name)).setText("信用卡信息");
        creditCenter = ButterKnife.findById(rlCredit, R.id.comment_fill_tv);
        creditCenter.setHint(getString(R.string.hint_credit));


        addPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             mPresenter.showPopMember();
            }
        });

    }


    /**
     * This handles every row and button wired by the binder. isSingleClick adds a second gate on
     * top of the binder's debouncing, and the method returns without acting when that gate fails.
     */
    @OnClick({R.id.actionbar_back_layout, R.id.credit_card_info,
            R.id.vip_card_info, R.id.postal_address,
            R.id.submit_order, R.id.show_pop_details_charges_click})
    void onClick(View view) {
        if (!isSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.actionbar_back_layout://返回键
                onBackPressed();
                break;
            case R.id.credit_card_info://信用卡信息
                mPresenter.showCreditCard();
                break;
            case R.id.postal_address: //通讯地址
                mPresenter.showPopAddress();
                break;
            case R.id.vip_card_info://会员卡信息
                mPresenter.showMembershipCard();
                break;
            case R.id.show_pop_details_charges_click://价格详情弹窗
				// The price popup is built on the first tap from the presenter's booking info at
				// that moment. Later taps reuse it.
				if (orderPriceDetailsPopupWindow == null) {
					orderPriceDetailsPopupWindow = new OrderPriceDetailsPopupWindow(this, mPresenter.getBookinfo());
				}
				// rlStayPerson only supplies the window to show in. With bottom, horizontally
				// centred gravity and zero offsets, the popup sits at the bottom centre of the
				// window. Every popup on this screen is shown the same way.
				orderPriceDetailsPopupWindow.showAtLocation(rlStayPerson, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
            case R.id.submit_order://提交订单
                // Phone and email are read from the edit texts only at submit time, with
                // surrounding whitespace trimmed.
                mPresenter.commitOrder(etPhone.getText().toString().trim(), etEmail.getText().toString().trim());
                break;
        }
    }

	/**
	 * The hardware back key and the action-bar back area both come here. While the price popup is
	 * showing, the first back press only closes it.
	 */
	@Override
	public void onBackPressed() {
		if(orderPriceDetailsPopupWindow != null && orderPriceDetailsPopupWindow.isShowing()){
			orderPriceDetailsPopupWindow.dismiss();
		}else{
			super.onBackPressed();
		}
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any popup still showing, so no window outlives the activity.
        if (passgerPopupWindow != null) passgerPopupWindow.dismiss();
        if (addressPopupWindow != null) addressPopupWindow.dismiss();
        if (membershipcardPopupWindow != null) membershipcardPopupWindow.dismiss();
        if (creditcardPopupWindow != null) creditcardPopupWindow.dismiss();
        if (orderPriceDetailsPopupWindow != null) orderPriceDetailsPopupWindow.dismiss();
        // Unbinding comes after the dismiss calls, which do not use bound fields. It clears the
        // sixteen view fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected FillOrderPresenter createPresenter() {
        return new FillOrderPresenter();
    }

    /**
     * This writes each value as given. The room line joins three parts with double tabs, so
     * "Deluxe", "1" and "2" show as "Deluxe\t\t1\t\t2".
     */
    @Override
    public void controlAssignment(String hotel_name, String startTime, String endTime, String days, String roomname, String rooms, String adults, String policy, String currency, String price) {
        tvHotelName.setText(hotel_name);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        tvDays.setText(days);
        String roominfo = roomname + "\t\t" + rooms + "\t\t" + adults;
        tvRoomname.setText(roominfo);
        tvPolicy.setText(policy);
        tvCurrency.setText(currency);
        showPrice.setText(price);
    }

    /**
     * Both spans use the same style. For title "Price:" (6 chars) and content "200", the spans
     * cover [0,6) and [6,9), so together they style the whole string.
     */
    private SpannableString setTextViewByColor(String title, String content) {
        SpannableString styledText = new SpannableString(title + content);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.hotel_list_left_text_style), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.hotel_list_left_text_style), title.length(), content.length() + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * The list argument is used only when the popup is first built. Later calls show the existing
     * popup and adapter again without calling refreshData.
     */
    @Override
    public void callbackTraveler(List<TravelerInfo> travelerInfoList) {
        if (passgerPopupWindow == null) {

            passgerPAdapter = new PassgerPAdapter(this, travelerInfoList, R.layout.item_add_person);
            passgerPopupWindow = new OrderAddInfoPopupWindow(this, passgerPAdapter, this);
        }
        passgerPopupWindow.showAtLocation(rlStayPerson, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void callbackAddress(List<AddressInfo> addressInfoList) {
        // Like the traveler picker, this uses the list only on first creation and then reshows the
        // same popup.
        if (addressPopupWindow == null) {

            addAddressAdapter = new AddAddressAdapter(this, addressInfoList, R.layout.listview_pop_address_item);
            addressPopupWindow = new OrderAddInfoPopupWindow(this, addAddressAdapter, this);
        }
        addressPopupWindow.showAtLocation(rlStayPerson, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void callbackMembershipCard(List<MembershipCardInfo> memberInfoList) {
        if (membershipcardPopupWindow == null) {

            membershipCardAdapter = new MembershipCardAdapter(this, memberInfoList, R.layout.item_hotel_card);
            membershipcardPopupWindow = new OrderAddInfoPopupWindow(this, membershipCardAdapter, this);
        }
        // Unlike the traveler and address pickers, this calls refreshData on every call, including
        // the first, before showing.
        membershipcardPopupWindow.refreshData();
        membershipcardPopupWindow.showAtLocation(rlStayPerson, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void callbackCreditCard(List<CreditCardInfo> creditCardList) {
        if (creditcardPopupWindow == null) {
            creditCardAdapter = new CreditCardAdapter(this, creditCardList, R.layout.item_add_person);
            creditcardPopupWindow = new OrderAddInfoPopupWindow(this, creditCardAdapter, this);
        }
        // Like the membership picker, this refreshes before every show.
        creditcardPopupWindow.refreshData();
        creditcardPopupWindow.showAtLocation(rlStayPerson, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * The presenter's bundle goes unchanged to the success screen or the failure screen.
     */
    @Override
    public void callbackBookStatus(boolean success, Bundle bundle) {
        if (success) {
            jumpActivity(OrderSuccessActivity.class, bundle);
        } else {
            jumpActivity(OrderdefeatActivity.class, bundle);
        }
    }

    /**
     * The flag picks which adapter to refresh, in the same order as the request codes, and any
     * other value does nothing. The adapter for that flag must already exist, since the fields
     * start null until their callback builds them.
     */
    @Override
    public void addInfoBack(int flag) {
        if (flag == 0) {
            passgerPAdapter.notifyDataSetChanged();
        } else if (flag == 1) {
            addAddressAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            membershipCardAdapter.notifyDataSetChanged();
        } else if (flag == 3) {
            creditCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTvTraveler(String string) {
        travalerCenter.setText(string);
    }

    @Override
    public void setTvAddress(String string) {
        addressCenter.setText(string);
    }

    @Override
    public void setTvMembershipCard(String string) {
        vipCenter.setText(string);
    }

    @Override
    public void setTvCreditCard(String string) {
        creditCenter.setText(string);
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }

    /**
     * A selection made in any picker popup goes straight to the presenter, which decides what to
     * do with the object.
     */
    @Override
    public void popChooseBack(Object object) {
        mPresenter.popChooseBack(object);
    }

    /**
     * The edit screen is chosen by the adapter's runtime type. Membership and credit card screens
     * get a bundle from the presenter, while the other two get none. The matching request code
     * brings the result back through onActivityResult.
     */
    @Override
    public void popAddInfo(BOrderAddInfoAdapter addInfoAdapter) {
        if (addInfoAdapter instanceof PassgerPAdapter) {
            jumpActivityForResult(EditPersonActivity.class, null, request_edit_traveler);
        } else if (addInfoAdapter instanceof AddAddressAdapter) {
            jumpActivityForResult(EditAddressActivity.class, null, request_edit_address);
        } else if (addInfoAdapter instanceof MembershipCardAdapter) {
            jumpActivityForResult(EditHotelCardActivity.class, mPresenter.getToEditHotelCardBundle(), request_edit_membershipcard);
        } else if (addInfoAdapter instanceof CreditCardAdapter) {
            jumpActivityForResult(EditCardActivity.class, mPresenter.getToEditCardBundle(), request_edit_creditcard);
        }
    }


}
