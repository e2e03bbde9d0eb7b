/*
 * Loads hotel brands for a selection screen and turns the user's picks into search arguments.
 * requestBrands fetches the brands and hands the view the presenter's own brandList. The private
 * helpers later read each entry's isSelect flag from those same objects to build the bundle for
 * the hotel search. isChoose reports whether anything is selected at all.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.os.Bundle;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelBrand;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HotelBrandPresenter extends BasePresenter<IHotelBrand> {

    /**
     * One list shared with the view. Replies are appended to it with addAll; it is never cleared
     * here.
     */
    private List<BrandInfo> brandList;

    public HotelBrandPresenter() {
        brandList = new ArrayList<>();
    }

    /**
     * Returns without showing the dialog when offline. On an error the toast appears even if the
     * view has detached, because only the dialog call is guarded. A status-true reply with no data
     * still calls callbackResult with the current list.
     */
    public void requestBrands() {
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            String brandUrl = "https://api.travelapp.example/v1/brand";
            OkHttpUtils.get()
                    .url(brandUrl)
                    .build()
                    .execute(new ListDataCallback<BrandInfo>(BrandInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                            }
                            ToastUtils.showToast(context.getString(R.string.network_no_connection));
                        }

                        @Override
                        public void onResponse(ListDataBean<BrandInfo> response) {
                            if (response.isStatus()) {
                                if (!ListUtils.isEmpty(response.getDataList())) {
                                    brandList.addAll(response.getDataList());
                                }
                                if (isViewAttached()) {
                                    getView().callbackResult(brandList);
                                }
                            } else {
                                ToastUtils.showToast(context.getString(R.string.toast_data_error));
                            }
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                            }
                        }
                    });
        }
    }

    /**
     * Packs four values derived from the current selection: brand names, ids, descriptions, and
     * whether every brand is selected.
     */
    public Bundle getToHotelSearchBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("brand",getHotelBrandString());
        bundle.putString("brandid",getHotelBrandid());
        bundle.putString("description",getHotelDescription());
        bundle.putBoolean("isall",isAll());
        return bundle;
    }

    /**
     * False for an empty list; otherwise true as soon as one entry is selected.
     */
    public boolean isChoose() {
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo brandInfo : brandList) {
                if (brandInfo.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getHotelBrandString(){
        String resut = "";
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo brandInfo : brandList) {
                if (brandInfo.isSelect()) {
                    // Each name is followed by two tabs, the last one included, so a single
                    // selected brand "A" yields "A\t\t".
                    resut = resut + brandInfo.getAttrname() + "\t\t";
                }
            }
        }
        return resut;
    }

    private String getHotelBrandid(){
        String resut = "";
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo brandInfo : brandList) {
                if (brandInfo.isSelect()) {
                    resut = resut + brandInfo.getId() + ",";
                }
            }
        }
        // Drops the trailing comma, so selected ids 3 and 7 give "3,7". With nothing selected, the
        // empty string is returned as it is.
        if(resut.length()>0){
            resut = resut.substring(0,resut.length()-1);
        }
        return resut;
    }

    private String getHotelDescription(){
        String resut = "";
        if (!ListUtils.isEmpty(brandList)) {
            for (BrandInfo brandInfo : brandList) {
                if (brandInfo.isSelect()) {
                    resut = resut + brandInfo.getDescription() + ",";
                }
            }
        }
        if(resut.length()>0){
            resut = resut.substring(0,resut.length()-1);
        }
        return resut;
    }

    /**
     * True only when the list is non-empty and the selected count equals its size. An empty list
     * gives false, so isall is false before any brands load.
     */
    private boolean isAll(){
        if (!ListUtils.isEmpty(brandList)) {
            int i=0;
            for (BrandInfo brandInfo : brandList) {
                if (brandInfo.isSelect()) {
                    i++;
                }
            }
            if(i==brandList.size()){
                return true;
            }
        }
        return false;
    }
}
