/*
 * Prepares the hotel search screen. It fills in a default stay from today to tomorrow, loads the
 * hotel brand list, and starts location so the current city can be looked up. init must run with a
 * view attached, because initDate and requestBrands call getView without checking. Brands are kept
 * in brandList and turned into three parallel strings that the view receives together: names
 * joined by double tabs, and ids and descriptions joined by commas. The located city name is sent
 * to the server, and a single matching city is passed to the view.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.baidu.location.BDLocation;
import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.BaiduLocation;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.sql.CityInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelSearch;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DataTools;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotelSearchPresenter extends BasePresenter<IHotelSearch> implements BaiduLocation.MyBDLocation{
    /**
     * Null until the first successful brand response. The three getters treat null or empty as no
     * brands and return an empty string.
     */
    private List<BrandInfo> brandList;

    /**
     * The date callback reaches the view synchronously inside this call, while brands and the
     * located city arrive later through network callbacks.
     */
    public void init(){
        initDate();
        requestBrands();
        BaiduLocation.getInstance().init(this);
    }
    /**
     * 初始化日期
     */
    private void initDate() {
        SimpleDateFormat simpleDateformat;
        Date startdate;
        Date nextDate;
        long tomorrowTime;

        startdate = new Date();
        nextDate = new Date();
        String start_y;
        String start_m;
        String start_d;
        String next_y;
        String next_m;
        String next_d;
        String select_date_times;
        String date_taday;

        // Tomorrow is found by adding exactly 24 hours, in milliseconds, to the current time.
        tomorrowTime = startdate.getTime()+24*60*60*1000;
        nextDate.setTime(tomorrowTime);
        // The format has no separators, so it always yields 8 digits. Fixed substrings then give
        // the parts: [0,4) is the year, [4,6) the month and [6,8) the day.
        simpleDateformat = new SimpleDateFormat("yyyyMMdd");

        date_taday = simpleDateformat.format(startdate);
        start_y = date_taday.substring(0, 4);
        start_m = date_taday.substring(4, 6);
        start_d = date_taday.substring(6, 8);

        date_taday = simpleDateformat.format(nextDate);
        next_y = date_taday.substring(0, 4);
        next_m = date_taday.substring(4, 6);
        next_d = date_taday.substring(6, 8);

        // The two dashed dates are joined by a double tab, the same separator HotelsPresenter
        // splits its date extra on.
        select_date_times = toString(start_y, start_m, start_d) + "\t\t"
                + toString(next_y, next_m, next_d);

        // The month passes through DataTools.getInteger, while the day is used as its two-digit
        // string.
        String date_tx = DataTools.getInteger(start_m) + "月" + start_d +
                "号" + "-" +  DataTools.getInteger(next_m) + "月" + next_d + "号";

        // The middle argument is the constant "1", matching the one-day gap between the two dates.
        getView().callbackDate(select_date_times, "1", date_tx);
    }

    /**
     * Joins three parts with dashes in year-month-day order. It only shares a name with
     * Object.toString and takes three arguments.
     */
    public String toString(String year,String month,String day){
        return year + "-" + month + "-" + day;
    }

    /**
     * Brands are fetched with no parameters. Dismissing the dialog and showing an error happen
     * only while a view is attached.
     */
    private void requestBrands(){
        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils
                    .get()
                    .url("https://api.travelapp.example/v1/brand")
                    .build()
                    .execute(new ListDataCallback<BrandInfo>(BrandInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }
                        @Override
                        public void onResponse(ListDataBean<BrandInfo> response) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                                if (response.isStatus()){
                                    // brandList is replaced even by an empty or null list, but the
                                    // view is called back only when there is at least one brand.
                                    brandList=response.getDataList();
                                    if(!ListUtils.isEmpty(response.getDataList())){
                                        // All three strings are built from the same list in the
                                        // same order, so the n-th name, id and description belong
                                        // together.
                                        getView().callbackBrandData(getHotelBrandString(),getHotelBrandid(),getHotelDescription());
                                    }
                                }else {
                                    ToastUtils.showToast(context.getString(R.string.toast_data_error));
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void myReceiveLocation(BDLocation location) {
        String city = location.getCity();
        // kindName is sent as the located city name minus its last character.
        city = city.substring(0, city.length() - 1);
        // Unlike the brand request, this lookup has no network check and no progress dialog.
        OkHttpUtils
                .get()
                .url("https://api.travelapp.example/v1/country")
                .addParams("kindName",city)
                .build()
                .execute(new ListDataCallback<CityInfo>(CityInfo.class) {

                    @Override
                    public void onError(Request request, Exception e) {
                        // Shown whether or not a view is attached.
                        ToastUtils.showToast(context.getString(R.string.toast_city_location_callback_error));
                    }

                    @Override
                    public void onResponse(ListDataBean<CityInfo> response) {
                        if (isViewAttached()){
                            if (response.isStatus()) {
                                // Only an exact single match is accepted; zero or several matches
                                // get the same error toast.
                                if (response.getDataList()!=null&&response.getDataList().size()==1) {
                                    getView().callbackNowCity(response.getDataList().get(0));
                                }else{
                                    ToastUtils.showToast(context.getString(R.string.toast_city_location_callback_error));
                                }
                            } else {
                                ToastUtils.showToast(response.getMsg());
                            }
                        }
                    }
                });
    }
    /**
     * 获取hotelBrand汉字
     * @return
     */
    public String getHotelBrandString() {
        String resut = "";
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo bean : brandList) {
                // Every name is followed by a double tab, including the last: names A and B give
                // "A\t\tB\t\t".
                resut += bean.getAttrname() + "\t\t";
            }
        }
        return resut;
    }
    /**
     * 获取hotelBrand的id
     * @return
     */
    public String getHotelBrandid() {
        String resut = "";
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo bean : brandList) {
                // Ids are comma-joined and the trailing comma is then cut off: ids 3 and 7 give
                // "3,7", and no brands give "".
                resut += bean.getId() + ",";
            }
        }
        if(resut.length()>0){
            resut=resut.substring(0,resut.length()-1);
        }
        return resut;
    }
    /**
     * 获取hotelBrand描述
     * @return
     */
    public String getHotelDescription(){
        String resut = "";
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo bean : brandList) {
                // Descriptions are joined in brand order with commas and the trailing comma is
                // removed, the same way as the ids.
                resut += bean.getDescription() + ",";
            }
        }
        if(resut.length()>0){
            resut=resut.substring(0,resut.length()-1);
        }
        return resut;
    }

}
