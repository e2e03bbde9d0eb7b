/*
 * Shows membership cards and filters them by hotel brand. init seeds the brand list with a leading
 * entry and then starts two independent requests. One request fills membershipCardInfoList with
 * the full set and copies it into showMembershipCard, the list the view displays. The other
 * appends server brands after the seed entry. showScreenPopupWindow hands the brands to the view,
 * and screenList rebuilds showMembershipCard from the full set for the chosen brand.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelCard;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HotelCardPresenter extends BasePresenter<IHotelCard> {
    /**
     * Filtered cards currently shown. The same instance is passed to the view every time, so it is
     * cleared and refilled rather than replaced.
     */
    private List<MembershipCardInfo> showMembershipCard;
    /**
     * Every card from the last successful reply; screenList filters from this list, so earlier
     * filtering never loses cards.
     */
    private List<MembershipCardInfo> membershipCardInfoList;
    private List<BrandInfo> brandInfoListAll;

    public HotelCardPresenter() {
        showMembershipCard = new ArrayList<>();
        membershipCardInfoList = new ArrayList<>();
        brandInfoListAll = new ArrayList<>();
    }

    /**
     * The seed entry is added before requestBrands so that it stays at index 0, ahead of the
     * server brands. Its description is never set here, so while it stays empty, choosing it makes
     * screenList show all cards.
     */
    public void init(){
        BrandInfo brandInfo = new BrandInfo();
        brandInfo.setAttrname("全部");
        brandInfoListAll.add(brandInfo);
        requestGroupcard();
        requestBrands();
    }

    public void requestGroupcard() {
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            String groupCardlUrl = "https://api.travelapp.example/v1/groupcard";
            OkHttpUtils.get()
                    .url(groupCardlUrl)
                    .build()
                    .execute(new ListDataCallback<MembershipCardInfo>(MembershipCardInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<MembershipCardInfo> response) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                if (response.isStatus()){
                                    // Both lists are cleared before refilling, so a repeated
                                    // request replaces the cards instead of stacking them. A
                                    // status-true reply with no data gives the view an empty list.
                                    showMembershipCard.clear();
                                    membershipCardInfoList.clear();
                                    if (!ListUtils.isEmpty(response.getDataList())){
                                        membershipCardInfoList.addAll(response.getDataList());
                                    }
                                    showMembershipCard.addAll(membershipCardInfoList);
                                    getView().callbackMembershipCardList(showMembershipCard);
                                } else {
                                    ToastUtils.showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Unlike requestGroupcard, this appends to brandInfoListAll without clearing it, which keeps
     * the seed entry in place.
     */
    public void requestBrands() {
        if (Utils.isNetworkAvailable(context)) {
            getView().proDialogShow();
            String brandUrl = "https://api.travelapp.example/v1/brands";
            OkHttpUtils.get()
                    .url(brandUrl)
                    .build()
                    .execute(new ListDataCallback<BrandInfo>(BrandInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }

                        @Override
                        public void onResponse(ListDataBean<BrandInfo> response) {
                            if (isViewAttached()) {
                                getView().proDialogDissmiss();
                                if (response.isStatus()) {
                                    if (!ListUtils.isEmpty(response.getDataList())) {
                                        brandInfoListAll.addAll(response.getDataList());
                                    }
                                } else {
                                    ToastUtils.showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    public void showScreenPopupWindow(){
        getView().callbackBrandinfoList(brandInfoListAll);
    }

    /**
     * An empty description selects all cards. Otherwise a card is kept only when its groups value
     * equals the brand's description exactly. Example: a brand described as "X" keeps only cards
     * whose groups is "X".
     */
    public void screenList(BrandInfo brandInfo) {
        showMembershipCard.clear();
        if (TextUtils.isEmpty(brandInfo.getDescription())){
            showMembershipCard.addAll(membershipCardInfoList);
        } else {
            for (MembershipCardInfo membershipCardInfo : membershipCardInfoList) {
                if (TextUtils.equals(brandInfo.getDescription(),membershipCardInfo.getGroups())) {
                    showMembershipCard.add(membershipCardInfo);
                }
            }
        }
        getView().callbackMembershipCardList(showMembershipCard);
    }
}
