/*
 * Runs a paged hotel search whose criteria come from the launching Intent. getData must be called
 * first: it stores the city, brand, stay dates, guest and room counts and keyword, splits the date
 * range into check-in and check-out, and sends the view a title built from the brand names.
 * requestHotels then sends those fields with the current order, sort and page number. Results
 * accumulate in hotelsInfosList, which is cleared when page 1 succeeds. getBundle packs one result
 * together with the stay details for the next screen.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.HotelsInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotels;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelsPresenter extends BasePresenter<IHotels>{
    /**
     * Values sent as the order parameter; tabChange passes them through and nothing here checks
     * them.
     */
    public static final int SORT_RECOMMEND = 4;//推荐
    public static final int SORT_STAR_LEVEL = 3;//星级
    public static final int SORT_PRICE = 2;//价格
    /**
     * Values the view may pass as the sort parameter.
     */
    public String asc = "asc";//升序
    public String desc = "desc";//降序
    private List<HotelsInfo> hotelsInfosList=new ArrayList<>();
    private String city;//城市ID
    private String brandName;//酒店品牌名称
    private String brandid; //酒店品牌ID
    private String startTime;  //酒店开始时间
    private String endTime;//离店时间
    private String days;//天数
    private String adult;//成人数量
    private String children; //儿童数量
    private String room;//房间数量
    private String key;//搜索关键字
    private String date;
    private String description;
    /**
     * Last page that returned data; footerRefresh asks for the page after it.
     */
    private int page=1;
    /**
     * order and sort are remembered from the last request so that header and footer refresh repeat
     * the same tab. Until a request runs, order is 0 and sort is null.
     */
    private String sort;
    private int order;
    public void getData(Intent intent){
        description = intent.getStringExtra("description");
        city = intent.getStringExtra("city");//城市ID
        date = intent.getStringExtra("date");//日期
        brandName = intent.getStringExtra("brandName");//品牌名
        brandid =  intent.getStringExtra("brandid");//品牌ID
        adult = intent.getStringExtra("adult");//成人数量
        children = intent.getStringExtra("children");//儿童数量
        room = intent.getStringExtra("room");//房间数
        key = intent.getStringExtra("key");
        days = intent.getStringExtra("days");
        // date must hold two parts separated by a double tab, as in "start\t\tend"; only the first
        // two parts are used.
        String[] time=date.split("\t\t");
        startTime=time[0];
        endTime=time[1];
        backTitle();
    }
    /**
     * pos indexes the list accumulated across all loaded pages. The bundle keys adults, childrens
     * and rooms differ from the Intent extras they came from, which are adult, children and room.
     */
    public Bundle getBundle(int pos){
        Bundle bundle=new Bundle();
        bundle.putSerializable("hotelinfo",getBeanBylist(pos));
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("adults",adult);
        bundle.putString("childrens",children);
        bundle.putString("rooms",room);
        bundle.putString("days",days);
        bundle.putString("description",description);
        return bundle;
    }
    /**
     * Going back to page 1 makes a successful response clear the old results.
     */
    public void headerRefresh(){
        page=1;
        requestHotels(order,sort,page);
    }
    /**
     * page is not advanced here. It moves to page+1 only if that page comes back non-empty, so a
     * failed or empty load can be retried with the same number.
     */
    public void footerRefresh(){
        requestHotels(order,sort,page+1);
    }
    /**
     * Tab切换
     */
    public void tabChange(int order,String sort){
        page=1;
        requestHotels(order,sort,page);
    }
    /**
     * 请求酒店列表
     */
    private void requestHotels(int order,String sort,final int requestPage){
        // These are saved before any check, so even an offline call changes the order and sort
        // used by later refreshes.
        this.order=order;
        this.sort=sort;
        HashMap<String,String> params=new HashMap<>();
        //页面操作必备参数
        params.put("city", city);//市ID
        params.put("checkindate", startTime);//开始时间
        params.put("checkoutdate",endTime);//退房时间
        params.put("group", brandid);//品牌ID
        params.put("adultnum", adult);//成人数量
        params.put("childnum", children);//儿童数量
        params.put("roomnum", room);//房间数量
        // key is sent only when non-empty; the other fields are put as they are, even if null.
        if(!TextUtils.isEmpty(key)){
            params.put("key", key);//关键字
        }
        params.put("order", order+"");
        params.put("sort", sort);
        params.put("page", requestPage+"");
        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils
                    .get()
                    .url("https://api.travelapp.example/v1/hotels")
                    .params(params)
                    .build()
                    .execute(new ListDataCallback<HotelsInfo>(HotelsInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                            }
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(ListDataBean<HotelsInfo> response) {
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                            }
                            if (response.isStatus()){
                                // The list is cleared only after a successful response, so a
                                // failed page-1 request keeps the old results.
                                if (requestPage==1){
                                    hotelsInfosList.clear();
                                }
                                if (ListUtils.isEmpty(response.getDataList())){
                                    ToastUtils.showToast(context.getString(R.string.toast_search_is_null));
                                }else {
                                    // page advances only on a non-empty result. An empty page
                                    // still triggers callbackList with the unchanged list.
                                    page=requestPage;
                                    hotelsInfosList.addAll(response.getDataList());
                                }
                                if (isViewAttached()){
                                    getView().callbackList(hotelsInfosList);
                                }
                            }else {
                                ToastUtils.showToast(response.getMsg());
                            }
                        }
                    });
        }
    }
    /**
     * 设置title
     */
    private void backTitle(){
        // Brand names arrive joined by double tabs and are rejoined with slashes. "A\t\tB\t\t"
        // becomes "A/B", because split drops the trailing empty part.
        if(isViewAttached()&&!TextUtils.isEmpty(brandName)){
            String[] brandArray = brandName.split("\t\t");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < brandArray.length; i++) {
                sb.append(brandArray[i]);
                if (i != brandArray.length - 1) {
                    sb.append("/");
                }
            }
            getView().callbackTitle(sb.toString());
        }
    }

    private HotelsInfo getBeanBylist(int pos){
        return ListUtils.getBeanByPos(hotelsInfosList,pos);
    }
}
