/*
 * Backs the hotel order-filling screen. init reads the booking objects from the launching Intent,
 * builds the summary strings for the view, and starts four list loads: travelers, addresses,
 * membership cards and credit cards. popChooseBack records what the user picks from those lists,
 * and commitOrder checks the picks before requestBookPost sends the booking. Each list has a
 * ListDataBean field that stays null until its first response arrives; the request and show
 * methods branch on that null to tell a silent first load from a reload the user asked for. init
 * must run first, because most other methods read bookinfo, hotelsInfo, houseInfo, priceInfo and
 * descriptionArray, which only init sets.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.model.response.BookInfo;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.model.response.HotelsInfo;
import com.fenrivex.flytravel.model.response.HouseInfo;
import com.fenrivex.flytravel.model.response.HousePriceInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IFillOrder;
import com.fenrivex.flytravel.utils.DataUtils;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.squareup.okhttp.Request;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillOrderPresenter extends BasePresenter<IFillOrder>
{

    /**
     * The user's current picks, set only by popChooseBack. commitOrder needs the traveler, address
     * and credit card; the membership card is optional.
     */
    private TravelerInfo travelerInfo;
    private AddressInfo addressInfo;
    private MembershipCardInfo membershipCardInfo;
    private CreditCardInfo creditCardInfo;

    /**
     * Lists handed to the view's choosers. The membership and credit card lists are filtered
     * copies, holding only entries that match this booking.
     */
    private List<TravelerInfo> travelerInfoList = new ArrayList<>();
    private List<AddressInfo> addressInfoList = new ArrayList<>();
    private List<MembershipCardInfo> membershipCardInfoList = new ArrayList<>();
    private List<CreditCardInfo> creditCardInfoList = new ArrayList<>();

    /**
     * Last response for each list. Null means no response has arrived yet; after that it holds the
     * latest one, even when its status is false.
     */
    private ListDataBean<TravelerInfo> travelerInfoListDataBean;
    private ListDataBean<AddressInfo> addressInfoListDataBean;
    private ListDataBean<MembershipCardInfo> membershipCardInfoListDataBean;
    private ListDataBean<CreditCardInfo> creditCardInfoListDataBean;

    /**
     * Group names from the comma-separated "description" extra; a membership card must match one
     * of them.
     */
    private String[] descriptionArray;

    private HouseInfo houseInfo;
    private BookInfo bookinfo;
    private String description;
    private HotelsInfo hotelsInfo;

    /**
     * Display strings built once in init and passed to the view through controlAssignment.
     */
    private String startTime;
    private String endTime;
    private String days;
    private String roomname;
    private String rooms;
    private String adults;
    private String currency;
    private String hotel_name;
    private String price;

    private String policy;
    /**
     * Credit card type names accepted by the booking, filled on the first call to
     * getToEditCardBundle.
     */
    private String[] creadeCardType;
    /**
     * Price entry chosen by the "priceindex" extra; its price type description is sent as
     * rate_name.
     */
    private HousePriceInfo priceInfo;

    /**
     * Reads the extras; priceindex defaults to 0, so the first price entry is used when none is
     * given. If bookinfo or its hotel is missing, only a toast is shown: nothing is formatted and
     * no list is requested.
     */
    public void init(Intent intent)
    {
        description = intent.getStringExtra("description");
        houseInfo = (HouseInfo) intent.getSerializableExtra("houseinfo");
        hotelsInfo = (HotelsInfo) intent.getSerializableExtra("hotelinfo");
        bookinfo = (BookInfo) intent.getSerializableExtra("bookinfo");
        int index = intent.getIntExtra("priceindex", 0);

        priceInfo = houseInfo.getPrice().get(index);

        if (bookinfo == null || bookinfo.getHotel() == null)
        {
            ToastUtils.showToast(context.getString(R.string.toast_data_error));
            return;
        }
        // TextUtils.split on "," turns a value such as "A,B" into the two group names A and B,
        // which mateMembershipCard compares against each card's groups.
        descriptionArray = TextUtils.split(description, ",");

        //需要的内容
        days = bookinfo.getHotel().getDays();
        roomname = houseInfo.getRoomname();

        BookInfo.HotelBean hotelBean = bookinfo.getHotel();
        hotel_name = hotelBean.getHotel_name();
        // URLDecoder turns percent escapes and '+' back into characters, so "Grand+Hotel" is shown
        // as "Grand Hotel".
        hotel_name = URLDecoder.decode(hotel_name);

        // A date made of three dash-separated parts, such as year-month-day, is shown as month and
        // day only. Any other shape is shown unchanged after the label.
        String start[] = hotelBean.getBook_start().split("-");
        if (start != null && start.length == 3)
        {
            startTime = "入店：" + start[1] + "月" + start[2] + "日";
        }
        else
        {
            startTime = "入店：" + hotelBean.getBook_start();
        }

        String end[] = hotelBean.getBook_end().split("-");
        if (end != null && end.length == 3)
        {
            endTime = "离店：" + end[1] + "月" + end[2] + "日";
        }
        else
        {
            endTime = "离店：" + hotelBean.getBook_end();
        }

        // Adds the unit characters, so "3" becomes "共3晚", rooms "2" becomes "2间" and adults "2"
        // becomes "2成人".
        days = "共" + days + "晚";
        rooms = hotelBean.getRooms() + "间";
        adults = hotelBean.getAdults() + "成人";
        // Children are added only when the count is neither empty nor "0". With adults "2" and
        // childrens "1" the text becomes "2成人", two tabs, then "1儿童".
        if (!"".equals(hotelBean.getChildrens()) && !"0".equals(hotelBean.getChildrens()))
        {
            adults += "\t\t" + hotelBean.getChildrens() + "儿童";
        }

        policy = bookinfo.getPolicy();
        currency = bookinfo.getCurrency();

        price = bookinfo.getPrice_total();

        // Fills the header before the lists load, so it does not wait on the network.
        getView().controlAssignment(hotel_name, startTime, endTime,
                days, roomname, rooms, adults, policy, currency, price);

        // All four beans are still null here, so these loads only cache their results. They show
        // no progress dialog and do not call addInfoBack.
        requestTraveler();
        requestAddress();
        requestGroupCard();
        requestCard();
    }

    public BookInfo getBookinfo()
    {
        return bookinfo;
    }

    /**
     * 去编辑旅客信息并且获得登记卡信息
     *
     * @return bundle
     */
    public Bundle getToEditHotelCardBundle()
    {
        // Passes the current traveler, which may still be null, along with the hotel's group name
        // and the fill-order mark, so the editor knows where it was opened from.
        Bundle bundle = new Bundle();

        bundle.putSerializable(Constant.INTENT_GET_BEAN_KEY, travelerInfo);
        bundle.putString("groups", hotelsInfo.getGroup_name());
        bundle.putInt(Constant.INFO_MARK_KEY, Constant.INFO_MARK_FILL_ORDER);

        return bundle;
    }

    /**
     * 去编辑信用卡信息并且选择卡类型
     *
     * @return bundle
     */
    public Bundle getToEditCardBundle()
    {
        // Collects the type names in the order bookinfo lists them. Later calls reuse the cached
        // array, so changes to bookinfo after the first call are not picked up.
        if (creadeCardType == null) {
            creadeCardType = new String[bookinfo.getCreditcards().size()];

            int index=0;
            for (BookInfo.Creditcard creditcard : bookinfo.getCreditcards()) {
                creadeCardType[index++] = creditcard.getCreditcard_type();
            }
        }
        Bundle bundle = new Bundle();

        bundle.putInt(Constant.INFO_MARK_KEY, Constant.INFO_MARK_FILL_ORDER);
        bundle.putStringArray("creadeCardType", creadeCardType);

        return bundle;
    }

    /**
     * 提交订单
     *
     * @param phone
     * @param email
     */
    public void commitOrder(String phone, String email)
    {
        // The checks run in order and only the first failure shows its toast. The booking is sent
        // only when every check passes. A membership card is not checked because it is optional.
        if (TextUtils.isEmpty(phone))
        {
            ToastUtils.showToast(context.getString(R.string.hint_phone));
            return;
        }
        if (TextUtils.isEmpty(email))
        {
            ToastUtils.showToast(context.getString(R.string.hint_email));
            return;
        }
        if (!DataTools.isMobileNO(phone))
        {
            ToastUtils.showToast(context.getString(R.string.toast_book_phone_format_error));
            return;
        }
        if (!DataTools.emailFormat(email))
        {
            ToastUtils.showToast(context.getString(R.string.toast_book_email_format_error));
            return;
        }
        if (travelerInfo == null)
        {
            ToastUtils.showToast(context.getString(R.string.toast_book_traveler_is_null));
            return;
        }
        if (addressInfo == null)
        {
            ToastUtils.showToast(context.getString(R.string.hint_address));
            return;
        }
        if (creditCardInfo == null)
        {
            ToastUtils.showToast(context.getString(R.string.hint_credit));
            return;
        }

        requestBookPost(phone, email);
    }

    /**
     * 列表选择后回调
     *
     * @param obj
     */
    public void popChooseBack(Object obj)
    {
        // Works on the runtime type of the chosen item; any other type is ignored.
        if (obj instanceof TravelerInfo)
        {
            TravelerInfo travelerInfo = (TravelerInfo) obj;

            // Membership cards are tied to a traveler id, so a chosen card is dropped when a
            // different traveler is picked. The check compares object references, so picking an
            // equal but separate object also clears the card.
            if (this.travelerInfo != null)
            {
                if (membershipCardInfo != null)
                {
                    if (this.travelerInfo != travelerInfo)
                    {
                        membershipCardInfo = null;
                        getView().setTvMembershipCard("");
                    }
                }
            }
            this.travelerInfo = travelerInfo;
            // Shows the Chinese last name followed by the first name, with no separator.
            getView().setTvTraveler(this.travelerInfo.getLname_cn() + this.travelerInfo.getFname_cn());
        }
        else if (obj instanceof AddressInfo)
        {
            addressInfo = (AddressInfo) obj;

            getView().setTvAddress(addressInfo.getAddress_detail());
        }
        else if (obj instanceof MembershipCardInfo)
        {
            membershipCardInfo = (MembershipCardInfo) obj;

            // The card number goes through DataUtils.star8 before display rather than being shown
            // as stored; the full number is still kept for the booking.
            getView().setTvMembershipCard(DataUtils.star8(membershipCardInfo.getNumber()));
        }
        else if (obj instanceof CreditCardInfo)
        {
            creditCardInfo = (CreditCardInfo) obj;

            getView().setTvCreditCard(DataUtils.star8(creditCardInfo.getCardid()));
        }
    }

    /**
     * If no response has arrived yet, this only starts a load. That load saves the bean without
     * calling addInfoBack, so the chooser opens on a later call. A failed status shows the
     * server's message instead.
     */
    public void showPopMember()
    {
        if (travelerInfoListDataBean == null)
        {
            requestTraveler();
        }
        else if (travelerInfoListDataBean.isStatus())
        {
            getView().callbackTraveler(travelerInfoList);
        }
        else
        {
            ToastUtils.showToast(travelerInfoListDataBean.getMsg());
        }
    }

    public void showPopAddress()
    {
        if (addressInfoListDataBean == null)
        {
            requestAddress();
        }
        else if (addressInfoListDataBean.isStatus())
        {
            getView().callbackAddress(addressInfoList);
        }
        else
        {
            ToastUtils.showToast(addressInfoListDataBean.getMsg());
        }
    }

    public void showMembershipCard()
    {
        // Membership cards are filtered by traveler id, so the list cannot be built until a
        // traveler is chosen.
        if (travelerInfo == null)
        {
            ToastUtils.showToast(context.getString(R.string.toast_book_traveler_is_null));
            return;
        }

        if (membershipCardInfoListDataBean == null)
        {
            requestGroupCard();
        }
        else if (membershipCardInfoListDataBean.isStatus())
        {
            // The cards are matched again on every call because the traveler may have changed
            // since the response was cached. At startup no traveler exists yet, so the first match
            // could not keep any card.
            mateMembershipCard(membershipCardInfoListDataBean);
            getView().callbackMembershipCard(membershipCardInfoList);
        }
        else
        {
            ToastUtils.showToast(membershipCardInfoListDataBean.getMsg());
        }
    }

    public void showCreditCard()
    {
        if (creditCardInfoListDataBean == null)
        {
            requestCard();
        }
        else if (creditCardInfoListDataBean.isStatus())
        {
            // Matched again here as well, so the list is built from the cached response and the
            // booking's accepted card types.
            mateCreditCard(creditCardInfoListDataBean);
            getView().callbackCreditCard(creditCardInfoList);
        }
        else
        {
            ToastUtils.showToast(creditCardInfoListDataBean.getMsg());
        }
    }

    /**
     * 请求旅客信息
     */
    public void requestTraveler()
    {

        // Without a network, nothing happens and no message is shown. A progress dialog appears
        // only on a reload, meaning a call made after a response was cached.
        if (Utils.isNetworkAvailable(context))
        {
            if (travelerInfoListDataBean != null) getView().proDialogShow();

            OkHttpUtils.get().url("https://api.travelbooking.example/v1/traveler").build()
                    .execute(new ListDataCallback<TravelerInfo>(TravelerInfo.class)
                    {
                        @Override
                        public void onError(Request request, Exception e)
                        {
                            // Errors during the first silent load are ignored; only a failed
                            // reload dismisses the dialog and reports no connection.
                            if (isViewAttached() && travelerInfoListDataBean != null)
                            {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<TravelerInfo> response)
                        {
                            if (isViewAttached())
                            {
                                if (response.isStatus())
                                {
                                    // The list is cleared before it is refilled, so a successful
                                    // response with no data leaves it empty.
                                    travelerInfoList.clear();
                                    if (!ListUtils.isEmpty(response.getDataList()))
                                    {
                                        travelerInfoList.addAll(response.getDataList());
                                    }

                                    if (travelerInfoListDataBean != null)
                                    {
                                        // The argument tells the view which list was reloaded: 0
                                        // travelers, 1 addresses, 2 membership cards, 3 credit
                                        // cards.
                                        getView().addInfoBack(0);
                                        getView().proDialogDissmiss();
                                    }
                                }
                                else if (travelerInfoListDataBean != null)
                                {
                                    getView().proDialogDissmiss();
                                }

                                // The bean is stored after the branches above, so during this
                                // response their null checks still tell a first load from a
                                // reload. A response with a false status is stored too, so
                                // showPopMember can toast its message. Nothing is stored if the
                                // view has detached.
                                travelerInfoListDataBean = response;
                            }
                        }
                    });
        }
    }

    /**
     * 请求地址信息
     */
    public void requestAddress()
    {

        if (Utils.isNetworkAvailable(context))
        {
            if (addressInfoListDataBean != null) getView().proDialogShow();

            OkHttpUtils.get().url("https://api.travelbooking.example/v1/address").build()
                    .execute(new ListDataCallback<AddressInfo>(AddressInfo.class)
                    {
                        @Override
                        public void onError(Request request, Exception e)
                        {
                            if (isViewAttached() && addressInfoListDataBean != null)
                            {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<AddressInfo> response)
                        {
                            if (isViewAttached())
                            {
                                if (response.isStatus())
                                {
                                    // Cleared and refilled in the same way as the traveler list.
                                    addressInfoList.clear();
                                    if (!ListUtils.isEmpty(response.getDataList()))
                                    {
                                        addressInfoList.addAll(response.getDataList());
                                    }

                                    if (addressInfoListDataBean != null)
                                    {
                                        getView().proDialogDissmiss();
                                        // Index 1 marks the address list. The bean is stored only
                                        // afterwards, for the same first-load versus reload
                                        // reason.
                                        getView().addInfoBack(1);
                                    }
                                }
                                else if (addressInfoListDataBean != null)
                                {
                                    getView().proDialogDissmiss();
                                }

                                addressInfoListDataBean = response;
                            }
                        }
                    });
        }
    }

    /**
     * 请求会员卡信息
     */
    public void requestGroupCard()
    {

        if (Utils.isNetworkAvailable(context))
        {
            if (membershipCardInfoListDataBean != null) getView().proDialogShow();

            OkHttpUtils.get().url("https://api.travelbooking.example/v1/groupcard").build()
                    .execute(new ListDataCallback<MembershipCardInfo>(MembershipCardInfo.class)
                    {
                        @Override
                        public void onError(Request request, Exception e)
                        {
                            if (isViewAttached() && membershipCardInfoListDataBean != null)
                            {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<MembershipCardInfo> response)
                        {
                            if (isViewAttached())
                            {
                                if (response.isStatus())
                                {
                                    // The matching step replaces the plain copy used for travelers
                                    // and addresses. While no traveler is chosen it leaves the
                                    // list as it was.
                                    mateMembershipCard(response);

                                    if (membershipCardInfoListDataBean != null)
                                    {
                                        getView().proDialogDissmiss();
                                        getView().addInfoBack(2);
                                    }
                                }
                                else if (membershipCardInfoListDataBean != null)
                                {
                                    getView().proDialogDissmiss();
                                }

                                // Stored even when the status is false, so showMembershipCard can
                                // report the server message.
                                membershipCardInfoListDataBean = response;
                            }
                        }
                    });
        }
    }

    /**
     * 请求信用卡信息
     */
    public void requestCard()
    {

        if (Utils.isNetworkAvailable(context))
        {
            if (creditCardInfoListDataBean != null) getView().proDialogShow();

            OkHttpUtils.get().url("https://api.travelbooking.example/v1/card").build()
                    .execute(new ListDataCallback<CreditCardInfo>(CreditCardInfo.class)
                    {
                        @Override
                        public void onError(Request request, Exception e)
                        {
                            if (isViewAttached() && creditCardInfoListDataBean != null)
                            {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<CreditCardInfo> response)
                        {
                            if (isViewAttached())
                            {
                                if (response.isStatus())
                                {
                                    // Keeps only the cards whose type the booking accepts; index 3
                                    // below marks this list as reloaded.
                                    mateCreditCard(response);

                                    if (creditCardInfoListDataBean != null)
                                    {
                                        getView().proDialogDissmiss();
                                        getView().addInfoBack(3);
                                    }
                                }
                                else if (creditCardInfoListDataBean != null)
                                {
                                    getView().proDialogDissmiss();
                                }

                                creditCardInfoListDataBean = response;
                            }
                        }
                    });
        }
    }

    /**
     * 匹配卡
     *
     * @param response
     */
    private void mateCreditCard(ListDataBean<CreditCardInfo> response)
    {
        // Keeps each user card whose cardtype equals one of the booking's accepted credit card
        // types. The result follows the booking's type order first, then the response order. For
        // accepted types A, B and user cards typed B, A, C, the result is the A card and then the
        // B card. If either list is empty, or the status is false, the previous contents stay
        // untouched.
        if (response.isStatus())
        {
            if (!ListUtils.isEmpty(response.getDataList()))
            {
                if (!ListUtils.isEmpty(bookinfo.getCreditcards()))
                {
                    creditCardInfoList.clear();

                    for (BookInfo.Creditcard creditcard : bookinfo.getCreditcards())
                    {
                        for (CreditCardInfo creditCardInfo : response.getDataList())
                        {
                            if (TextUtils.equals(creditcard.getCreditcard_type(), creditCardInfo.getCardtype()))
                            {
                                creditCardInfoList.add(creditCardInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 匹配登记卡
     *
     * @param response
     */
    private void mateMembershipCard(ListDataBean<MembershipCardInfo> response)
    {
        // Keeps the cards whose groups equal one of the description names and whose travel_id
        // equals the chosen traveler's id. Without a traveler, or with no description names, the
        // list is left unchanged.
        if (!ListUtils.isEmpty(response.getDataList()))
        {
            if (descriptionArray != null && descriptionArray.length > 0)
            {
                if (travelerInfo != null)
                {
                    membershipCardInfoList.clear();

                    for (String description : descriptionArray)
                    {
                        for (MembershipCardInfo membershipCardInfo : response.getDataList())
                        {
                            if (TextUtils.equals(description, membershipCardInfo.getGroups()) &&
                                    TextUtils.equals(membershipCardInfo.getTravel_id(), travelerInfo.getId()))
                            {
                                membershipCardInfoList.add(membershipCardInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 预订
     */
    private void requestBookPost(final String phone, final String email)
    {
        // The dialog is shown unconditionally here, unlike the list reloads. The parameters come
        // from the hotel, room, price entry, booking, chosen traveler, address and credit card,
        // which commitOrder has already checked are present.
        if (Utils.isNetworkAvailable(context))
        {
            getView().proDialogShow();

            Map<String, String> params = new HashMap<>();

            params.put("id", hotelsInfo.getId());
            params.put("room_id", houseInfo.getHouseid());
            params.put("hotel_code", hotelsInfo.getHotel_code());
            params.put("room_code", houseInfo.getRoomcode());
            params.put("rate_code", bookinfo.getHotel().getRate_code());
            params.put("rate_name", priceInfo.getPricetypedesc());
            params.put("room_name", houseInfo.getRoomname());
            params.put("checkindate", bookinfo.getHotel().getBook_start());
            params.put("checkoutdate", bookinfo.getHotel().getBook_end());
            params.put("rooms", bookinfo.getHotel().getRooms());
            params.put("room_money", bookinfo.getPrice_total());
            params.put("adults", bookinfo.getHotel().getAdults());
            params.put("childrens", bookinfo.getHotel().getChildrens());
            params.put("email", email);
            params.put("name_prefix", travelerInfo.getSex());
            params.put("first_name", travelerInfo.getFname_cn());
            params.put("last_name", travelerInfo.getLname_cn());
            params.put("first_namepy", travelerInfo.getFname());
            params.put("last_namepy", travelerInfo.getLname());
            // The phone country code, country code and country name are fixed values, and the
            // province code is sent empty; only the province name comes from the address.
            params.put("phone_con_code", "CN");
            params.put("phone_num", phone);
            params.put("postal_code", addressInfo.getPostalcode());
            params.put("country_code", "PCN");
            params.put("country_name", "中国");
            params.put("provice_code", "");
            params.put("provice_name", addressInfo.getProvince());
            params.put("city", addressInfo.getCity());
            params.put("address", addressInfo.getAddress_detail());
            // The card's type name is turned into the booking's card code. If no accepted type
            // matches, an empty string is sent.
            params.put("card_type", getCardCodeByType(creditCardInfo.getCardtype()));
            params.put("card_num", creditCardInfo.getCardid());
            params.put("card_expired_date", creditCardInfo.getPasstime());
            params.put("group_name", hotelsInfo.getGroup_name());
            // card_no is included only when a membership card was chosen, because this field is
            // optional.
            if (membershipCardInfo != null) params.put("card_no", membershipCardInfo.getNumber());
            params.put("rate_token", bookinfo.getRate_token());
            params.put("policy", bookinfo.getPolicy());
            params.put("currency", bookinfo.getCurrency());
            params.put("hotel_room_price", bookinfo.getPrice_value());
            params.put("price_tax", bookinfo.getPrice_tax());
            params.put("_discount", bookinfo.get_discount());
            params.put("_accor_cookie", bookinfo.get_accor_cookie());
            params.put("_is_need_card", bookinfo.get_is_need_card());
            params.put("_is_need_vcode", bookinfo.get_is_need_vcode());

            // The map is sent with urlParams on a POST to the booking endpoint; a MessageCallback
            // reads the reply as a Message.
            OkHttpUtils.post().url("https://api.travelbooking.example/v1/book").urlParams(params).build().execute(new MessageCallback()
            {
                @Override
                public void onError(Request request, Exception e)
                {
                    // The toast is always shown; the dialog is dismissed only while the view is
                    // attached.
                    ToastUtils.showToast(context.getString(R.string.network_no_connection));

                    if (isViewAttached()) getView().proDialogDissmiss();
                }

                @Override
                public void onResponse(Message response)
                {
                    if (isViewAttached())
                    {
                        getView().proDialogDissmiss();

                        // The view receives the hotel's telephone and the server message together
                        // with the status, and decides what to show for success or failure.
                        Bundle bundle = new Bundle();
                        bundle.putString("telephone", hotelsInfo.getTelephone());
                        bundle.putString("msg", response.getMsg());

                        getView().callbackBookStatus(response.isStatus(), bundle);
                    }

                    // Logs the server message for every response, whether or not the booking
                    // succeeded and whether or not the view is attached.
                    Log.e("tag", "错误：" + response.getMsg());
                }
            });
        }
    }

    /**
     * 根据信用卡类型获取卡代码，找不到时返回空字符串
     */
    private String getCardCodeByType(String card_type)
    {
        // Linear search that returns the code of the first matching type. With accepted types A→a1
        // and B→b1, card type B returns "b1".
        for (BookInfo.Creditcard creditcard : bookinfo.getCreditcards())
        {
            if (TextUtils.equals(creditcard.getCreditcard_type(), card_type))
            {
                return creditcard.getCreditcard_code();
            }
        }
        return "";
    }
}
