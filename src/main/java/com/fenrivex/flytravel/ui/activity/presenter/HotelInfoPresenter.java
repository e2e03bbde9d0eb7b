/*
 * Drives a hotel detail screen from search arguments carried in the launching Intent. init stores
 * the hotel, dates, guest counts and description, and then requestHotel loads the hotel's room
 * types into houseInfoList for the view. requestBook later picks a room type by group index and a
 * rate by child index within that list, and sends the booking parameters. On success it hands the
 * view a bundle for the order form, so it relies on a successful requestHotel having filled
 * houseInfoList.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.DataBeanCallback;
import com.fenrivex.flytravel.callback.HotelCallback;
import com.fenrivex.flytravel.model.event.TagEvent;
import com.fenrivex.flytravel.model.response.BookInfo;
import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.model.response.HotelsInfo;
import com.fenrivex.flytravel.model.response.HouseInfo;
import com.fenrivex.flytravel.model.response.HousePriceInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelInfo;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelInfoPresenter extends BasePresenter<IHotelInfo> {
    private HotelsInfo hotelsInfo;
    private String adults;
    private String childrens;
    private String rooms;
    private String startTime;
    private String endTime;
    private String days;
    private String description;
    private List<HouseInfo> houseInfoList;
    /**
     * Nine codes, some of them empty, shared by every instance; getfAttrid returns this same array
     * rather than a copy.
     */
    public static final String[] fAttrid = {"203", "206", "205", "", "", "213", "210", "212",""};

    public String[] getfAttrid() {
        return fAttrid;
    }

    /**
     * All extras are read before requestHotel, which needs hotelsInfo and startTime. Any missing
     * string extra is stored as null.
     */
    public void init(Context context, Intent intent) {
        this.context = context;
        hotelsInfo = (HotelsInfo) intent.getSerializableExtra("hotelinfo");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        adults = intent.getStringExtra("adults");
        childrens = intent.getStringExtra("childrens");
        rooms = intent.getStringExtra("rooms");
        days = intent.getStringExtra("days");
        description = intent.getStringExtra("description");
        requestHotel();
    }

    public HotelsInfo getHotelsInfo() {
        return hotelsInfo;
    }

    /**
     * Requires both a network and an attached view; otherwise nothing is requested. A status-true
     * reply with no rooms only shows a toast and leaves houseInfoList as it was. Toasts are shown
     * even after the view detaches.
     */
    private void requestHotel() {
        if (Utils.isNetworkAvailable(context) && isViewAttached()) {
            getView().proDialogShow();
            String hotelUrl = "https://api.travelapp.example/v1/hotel";
            OkHttpUtils.get()
                    .url(hotelUrl)
                    .addParams("hotelid", hotelsInfo.getId())
                    .addParams("checkindate",startTime)
                    .build()
                    .execute(new HotelCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                            }
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(ListDataBean<HouseInfo> response) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                            }
                            if (response.isStatus()) {
                                if (ListUtils.isEmpty(response.getDataList())) {
                                    ToastUtils.showToast(context.getString(R.string.toast_hotel_details_house_is_null));
                                } else {
                                    // Kept for requestBook, which indexes into this list.
                                    houseInfoList = response.getDataList();
                                    if (isViewAttached()) {
                                        getView().callbackHouseList(response.getDataList());
                                    }
                                }
                            } else {
                                ToastUtils.showToast(response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * For the Accor group with any room count other than "1", the user must first agree to one
     * room. Confirming sets rooms to "1", posts TagEvent(2) on the default EventBus and calls
     * requestBook again, which now takes the booking branch. Cancel has no listener, so rooms
     * stays unchanged and nothing is booked.
     */
    public void requestBook(final int groupPos, final int childPos) {
        if(!TextUtils.equals(rooms,"1") && TextUtils.equals(hotelsInfo.getGroup_name(),"Accor")){
            MyAlertDialog.showAlertDialog(context, context.getString(R.string.warm_tips),context.getString(R.string.dialog_remind_accor_rooms),
                    context.getString(R.string.ensure),
                    new MyAlertDialog.OnAlertViewClickListener() {
                        @Override
                        public void OnAlertViewClick() {
                            rooms = "1";
                            EventBus.getDefault().post(new TagEvent(2));
                            requestBook(groupPos,childPos);
                        }
                    }, context.getString(R.string.cancel), null, false);
        } else {
            // groupPos picks the room type and childPos picks its rate; both must be valid indexes
            // into the lists loaded by requestHotel.
            final HouseInfo houseInfo = houseInfoList.get(groupPos);
            HousePriceInfo housePriceInfo = houseInfo.getPrice().get(childPos);
            String bookUrl = "https://api.travelapp.example/v1/book";
            // The parameters combine the stored search, the chosen room and the chosen rate, and
            // group_code carries the hotel's group name. They are built before the network check,
            // so offline nothing further happens.
            Map<String, String> params = new HashMap<>();
            params.put("book_end", endTime);
            params.put("hotelid", hotelsInfo.getId());
            params.put("hotel_code", hotelsInfo.getHotel_code());
            params.put("room_code", houseInfo.getRoomcode());
            params.put("room_name", houseInfo.getRoomname());
            params.put("book_start", startTime);
            params.put("hotel_name", hotelsInfo.getTitle());
            params.put("adults", adults);
            params.put("childrens", childrens);
            params.put("rooms", rooms);
            params.put("group_code", hotelsInfo.getGroup_name());
            params.put("rate_code", housePriceInfo.getPricecode());
            params.put("room_id", houseInfo.getHouseid());
            if (Utils.isNetworkAvailable(context)) {
                getView().proDialogShow();
                OkHttpUtils.get()
                        .url(bookUrl)
                        .params(params)
                        .build()
                        .execute(new DataBeanCallback<BookInfo>(BookInfo.class) {
                            @Override
                            public void onError(Request request, Exception e) {

                                if (isViewAttached()) {
                                    getView().proDialogDissmiss();
                                    ToastUtils.showToast(context.getString(R.string.network_no_connection));
                                }
                            }

                            @Override
                            public void onResponse(DataBean<BookInfo> response) {
                                if (isViewAttached()) {
                                    getView().proDialogDissmiss();
                                    // A true status with a null data bean only dismisses the
                                    // dialog. Otherwise the bundle carries the booking, hotel,
                                    // room, rate index and description for the order form.
                                    if (response.isStatus()) {
                                        if (response.getDataBean() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("bookinfo", response.getDataBean());
                                            bundle.putSerializable("hotelinfo", hotelsInfo);
                                            bundle.putSerializable("houseinfo", houseInfo);
                                            bundle.putInt("priceindex",childPos);
                                            bundle.putString("description",description);
                                            getView().toFillOrder(bundle);
                                        }
                                    } else {
                                        ToastUtils.showToast(response.getMsg());
                                        // On a refusal, the chosen rate is marked with room_status
                                        // "1" in houseInfoList before callbackBookError is called.
                                        // The mark stays until requestHotel replaces the list.
                                        houseInfoList.get(groupPos).getPrice().get(childPos).setRoom_status("1");
                                        getView().callbackBookError();
                                    }
                                }
                            }
                        });
            }
        }
    }
}
