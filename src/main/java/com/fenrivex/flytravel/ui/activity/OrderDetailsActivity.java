/*
 * Shows one hotel order. The presenter is initialised from the launching intent and supplies a
 * HotelOrderInfo, which initData copies into labelled rows. callbackHotelOrder later fills in the
 * phone number, rewrites the stay dates and sets the remark. The phone row dials the shown number
 * and the location row asks the presenter to open the location screen. The delete button asks for
 * confirmation before the presenter sends the delete request, and the IOrderDetails callbacks
 * report the outcome with a toast or open LocationActivity.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.response.HotelOrderInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IOrderDetails;
import com.fenrivex.flytravel.ui.activity.presenter.OrderDetailsPresenter;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.utils.DrawbleUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.tool.IntentTools;

public class OrderDetailsActivity extends MVPBaseActivity<IOrderDetails, OrderDetailsPresenter> implements IOrderDetails {

    private static final String TAG = "OrderDetailsActivity";

    @Bind(R.id.include_hotel_name)
    RelativeLayout mrl_hotel_name; // 酒店名称的RelatvieLayout

    @Bind(R.id.include_phone)
    RelativeLayout mrl_phone; // 电话的RelatvieLayout

    @Bind(R.id.include_location)
    RelativeLayout mrl_location; // 位置的RelatvieLayout

    @Bind(R.id.include_order_info)
    LinearLayout mll_order_info; // 订单信息的LinearLayout

    @Bind(R.id.include_check_info)
    LinearLayout mll_check_info; // 入住信息的LinearLayout

    /**
     * This row is set up in initView but hidden with GONE, so it takes no space in the screen.
     */
    @Bind(R.id.include_add_event_to_calendar)
    RelativeLayout mrl_add_event_to_calendar;

    @Bind(R.id.mbtn_delete_order)
    TextView mbtn_delete_order; // 删除订单的Button

    @Bind(R.id.actionbar_center)
    TextView mNaviBarTitle;

    @Bind(R.id.actionbar_right)
    TextView mNaviBarMoreTitle;


    private TextView mtvHotelName; // 酒店名称
    private TextView mtvPhone; // 电话
    private TextView mtvLocation; // 位置

    private TextView mtvOrderStatus; // 订单状态
    private TextView mtvOrderNumber; // 订单编号
    private TextView mtvHotelConfirmNumber; // 酒店确认编号
    private TextView mtvPrice; // 酒店总价

    private TextView mtvCheckMan; // 入住人
    private TextView mtvCheckDate; // 入住时间
    private TextView mtvCheckRoom; // 入住房间

    private TextView mtvRemark; // 订单备注

    private TextView mtvAddCalendar; // 添加到日历


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        init();
    }

    /**
     * The order matters. Views are bound first, and the presenter receives the intent before
     * initData asks it for the order. initView must run before initData, because initData writes
     * into the TextViews that initView looks up.
     */
    private void init() {
        ButterKnife.bind(this);
        mPresenter.init(getIntent());

        initView();
        initData();
    }

    private void initView() {
        mNaviBarTitle.setText(R.string.order_details_ac_title);
        mNaviBarMoreTitle.setVisibility(View.INVISIBLE);

        mtvHotelName = ButterKnife.findById(mrl_hotel_name, R.id.mtv_hotel_name);

        // 设置 电话的RelativeLayout
        mtvPhone = ButterKnife.findById(mrl_phone, R.id.mtv_hotel_info_type);
        // In the phone and location rows, mtv_hotel_info_type carries the icon and later the
        // value, while mtv_hotel_info receives a fixed caption.
        DrawbleUtils.chageDrawble(mtvPhone, R.mipmap.icon_tel);
        ((TextView) ButterKnife.findById(mrl_phone, R.id.mtv_hotel_info))
                .setText(R.string.order_details_ac_phone_tv);

        // 设置 地址的RelativeLayout
        mtvLocation = ButterKnife.findById(mrl_location, R.id.mtv_hotel_info_type);
        DrawbleUtils.chageDrawble(mtvLocation, R.mipmap.icon_piz);
        ((TextView) ButterKnife.findById(mrl_location, R.id.mtv_hotel_info))
                .setText(R.string.order_details_ac_location_tv);

        // 设置 订单信息的LinearLayout
        mtvOrderStatus = ButterKnife.findById(mll_order_info, R.id.mtv_order_status);

        mtvOrderNumber = ButterKnife.findById(mll_order_info, R.id.mtv_order_number);

        mtvHotelConfirmNumber = ButterKnife.findById(mll_order_info, R.id.mtv_hotel_confirm_number);

        mtvPrice = ButterKnife.findById(mll_order_info, R.id.mtv_order_price);

        // 设置 入住信息的LinearLayout
        ((TextView) ButterKnife.findById(mll_check_info, R.id.mtv_order_status_tv))
                .setText(R.string.order_details_ac_check_man_tv);
        // The check-info block reuses the order-info item ids, and each relabelled caption pairs
        // with the value slot in its position. The guest goes in the status slot, the dates in the
        // number slot, the room in the confirmation slot and the remark in the price slot.
        mtvCheckMan = ButterKnife.findById(mll_check_info, R.id.mtv_order_status);

        ((TextView) ButterKnife.findById(mll_check_info, R.id.mtv_order_number_tv))
                .setText(R.string.order_details_ac_check_date_tv);
        mtvCheckDate = ButterKnife.findById(mll_check_info, R.id.mtv_order_number);

        ((TextView) ButterKnife.findById(mll_check_info, R.id.mtv_hotel_confirm_number_tv))
                .setText(R.string.order_details_ac_check_room_tv);
        mtvCheckRoom = ButterKnife.findById(mll_check_info, R.id.mtv_hotel_confirm_number);

        ((TextView) ButterKnife.findById(mll_check_info, R.id.mtv_order_price_tv))
                .setText(R.string.order_details_ac_remark_tv);
        mtvRemark = ButterKnife.findById(mll_check_info, R.id.mtv_order_price);

        // 设置 添加到日历的TextView
        mrl_add_event_to_calendar.setVisibility(View.GONE);
        mtvAddCalendar = ButterKnife.findById(mrl_add_event_to_calendar, R.id.mtv_hotel_info_type);
        mtvAddCalendar.setText(R.string.order_details_ac_add_event_to_calendar);
        DrawbleUtils.chageDrawble(mtvAddCalendar, R.mipmap.order_details_ac_add_event_to_calendar);
    }

    private void initData() {
        // A null order skips all filling and leaves the layout's own texts. Below, each view is
        // written only when its string is non-empty, so an empty value keeps whatever the view
        // already shows.
        HotelOrderInfo hotelOrderInfo = mPresenter.getHotelOrderInfo();
        if (hotelOrderInfo != null) {
            // 酒店名称
            if (!TextUtils.isEmpty(hotelOrderInfo.getProductname())) {
                mtvHotelName.setText(hotelOrderInfo.getProductname());
            }
            // 酒店位置
            if (!TextUtils.isEmpty(hotelOrderInfo.getHotel_address())) {
                mtvLocation.setText(hotelOrderInfo.getHotel_address());
            }

            // 订单状态
            if (!TextUtils.isEmpty(hotelOrderInfo.getStatus())) {
                // Status codes map as "0" pending check-in, "1" checked in and "2" cancelled. Any
                // other non-empty code leaves the status view unchanged.
                if (hotelOrderInfo.getStatus().equals("0")) {
                    mtvOrderStatus.setText("待入住");
                } else if (hotelOrderInfo.getStatus().equals("1")) {
                    mtvOrderStatus.setText("已入住");
                } else if (hotelOrderInfo.getStatus().equals("2")) {
                    mtvOrderStatus.setText("已取消");
                }
            }

            // 订单编号
            if (!TextUtils.isEmpty(hotelOrderInfo.getOrdersn())) {
                mtvOrderNumber.setText(hotelOrderInfo.getOrdersn());
            }

            // 酒店确认编号
            if (!TextUtils.isEmpty(hotelOrderInfo.getRet_serial())) {
                mtvHotelConfirmNumber.setText(hotelOrderInfo.getRet_serial());
            }

            // 酒店总价
            if (!TextUtils.isEmpty(hotelOrderInfo.getPrice())) {
                // The price gets a currency prefix: "680" is shown as "CNY680".
                mtvPrice.setText("CNY" + hotelOrderInfo.getPrice());
            }

            // 入住人
            if (!TextUtils.isEmpty(hotelOrderInfo.getLinkman_zh())) {
                mtvCheckMan.setText(hotelOrderInfo.getLinkman_zh());
            }

            // 入住时间
            if (!TextUtils.isEmpty(hotelOrderInfo.getUsedate())) {
                // Only usedate is checked here. With usedate A, departdate B and days 3, the text
                // is "A-B" followed by two tabs and "共3晚" (3 nights).
                mtvCheckDate.setText(hotelOrderInfo.getUsedate() + "-"
                        + hotelOrderInfo.getDepartdate() + "\t\t共" + hotelOrderInfo.getDays() + "晚");
            }

            // 入住房间
            if (!TextUtils.isEmpty(hotelOrderInfo.getRoom_name())) {
                mtvCheckRoom.setText(hotelOrderInfo.getRoom_name());
            }
        }
    }

    @OnClick({R.id.actionbar_back_layout, R.id.include_phone, R.id.include_location, R.id.mbtn_delete_order})
    void click(View view) {
        // A click that isSingleClick rejects is dropped before any branch runs.
        if (!isSingleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                finish();
                break;
            case R.id.include_phone:
                // Dials whatever text the phone value view holds; until callbackHotelOrder sets a
                // number, this is the layout's own text.
                IntentTools.intentPhone(OrderDetailsActivity.this, mtvPhone.getText().toString());
                break;
            case R.id.include_location:
                mPresenter.clickToLocationActivity();
                break;
            case R.id.mbtn_delete_order:
                // Only the confirm button has a listener, and it triggers requestDeleteOrder.
                // Cancel passes a null listener.
                MyAlertDialog.showAlertDialog(OrderDetailsActivity.this,
                        "温馨提示", "确定删除订单？", "确定", new MyAlertDialog.OnAlertViewClickListener() {
                            @Override
                            public void OnAlertViewClick() {
                                mPresenter.requestDeleteOrder();
                            }
                        }, "取消", null, false);
                break;
        }
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    public void callbackHotelOrder(HotelOrderInfo mHotelOrderInfo) {
        // 入住时间
        if (!TextUtils.isEmpty(mHotelOrderInfo.getUsedate())) {
            mtvCheckDate.setText(mHotelOrderInfo.getUsedate() + "-"
                    + mHotelOrderInfo.getDepartdate() + "\t\t共" + mHotelOrderInfo.getDays() + "晚");
        }

        // 酒店电话
        if (!TextUtils.isEmpty(mHotelOrderInfo.getHotel_phone_num())) {
            mtvPhone.setText(mHotelOrderInfo.getHotel_phone_num());
        }

        // The remark is always written: the cancel policy when present, otherwise "暂无" (none yet).
        if (!TextUtils.isEmpty(mHotelOrderInfo.getCancel_policy())) {
            mtvRemark.setText(mHotelOrderInfo.getCancel_policy());
        } else {
            mtvRemark.setText("暂无");
        }
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showToast(OrderDetailsActivity.this,
                getString(R.string.my_order_ac_delete_success));
        // After the success toast, jumpActivitySetResult is called with null and no data bundle.
        jumpActivitySetResult(null);
    }

    @Override
    public void deleteFailed() {
        // On failure only a toast is shown and the screen stays open, so the user can try deleting
        // again.
        ToastUtils.showToast(OrderDetailsActivity.this,
                getString(R.string.my_order_ac_delete_failed));
    }

    @Override
    public void toLocationActivity(Bundle bundle) {
        // Opens LocationActivity with whatever bundle this callback receives.
        jumpActivity(LocationActivity.class, bundle);
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind once the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
