/*
 * Screen that manages the user's membership cards. onCreate binds the views and calls the
 * presenter's init; the presenter returns cards through callbackMembershipCardList and brand
 * filter options through callbackBrandinfoList, which opens a bottom popup. A brand picked in the
 * popup comes back through screenBackBrandinfo and goes to the presenter's screenList. The add
 * button and row taps open the add or edit screen for a result, and a RESULT_OK return reloads the
 * cards and resets the popup.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.MembershipCardAdapter;
import com.fenrivex.flytravel.adapter.interfaces.IBrandinfoScreen;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelCard;
import com.fenrivex.flytravel.ui.activity.presenter.HotelCardPresenter;
import com.fenrivex.flytravel.ui.popwindow.CreatcarScreenPopupWindow;
import com.fenrivex.flytravel.utils.finals.Constant;

import java.util.List;

public class HotelCardActivity extends MVPBaseActivity<IHotelCard, HotelCardPresenter> implements IHotelCard,IBrandinfoScreen {

    @Bind(R.id.lv_hotel_cards)
    ListView lvHotelCard;
    /**
     * Created on the first list callback; later callbacks only notify it, so it keeps pointing at
     * the first list it received.
     */
    public MembershipCardAdapter adapter;
    /**
     * Created on the first brand callback and reused afterwards, so brand lists passed in later
     * are not handed to it.
     */
    private CreatcarScreenPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_cards);
        ButterKnife.bind(this);
        mPresenter.init();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and the edit screen are started with request code 0, so the code is not
        // checked and any OK result triggers the reload.
        if(RESULT_OK==resultCode){
            mPresenter.requestGroupcard();
            // The popup is reset only if it has been created.
            if (popupWindow!=null)popupWindow.settingInit();
        }
    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right,R.id.hotelCard_screen_layout})
    void click(View view) {
        // isSingleClick from the base class is a second guard on top of the binder's debouncing
        // listeners.
        if (isSingleClick(view)) {
            switch (view.getId()) {
                case R.id.toolbar_left:
                    onBackPressed();
                    break;
                case R.id.toolbar_right:
                    // Opens the add screen with no bundle and request code 0.
                    jumpActivityForResult(AddHotelCardActivity.class,null,0);
                    break;
                case R.id.hotelCard_screen_layout:
                    mPresenter.showScreenPopupWindow();
                    break;
            }
        }
    }

    @OnItemClick(R.id.lv_hotel_cards)
    void onitemclick(int pos){
        Bundle bundle = new Bundle();
        // The tapped card goes in as a Serializable along with the edit mark, which tells the edit
        // screen both the card and the mode.
        bundle.putSerializable(Constant.INTENT_GET_BEAN_KEY, adapter.getItem(pos));
        bundle.putInt(Constant.INFO_MARK_KEY, Constant.INFO_MARK_EDIT);
        jumpActivityForResult(EditHotelCardActivity.class,bundle,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected HotelCardPresenter createPresenter() {
        return new HotelCardPresenter();
    }

    @Override
    public void callbackMembershipCardList(List<MembershipCardInfo> membershipCardInfoList) {
        // On later callbacks the list argument is ignored; the refresh shows only changes made to
        // the list the adapter already holds.
        if(adapter==null){
            adapter = new MembershipCardAdapter(this,membershipCardInfoList,R.layout.item_hotel_card);
            lvHotelCard.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callbackBrandinfoList(List<BrandInfo> brandInfoList) {
        if(popupWindow==null){
            popupWindow = new CreatcarScreenPopupWindow(this,brandInfoList,this);
        }
        // Shown anchored to the card list at bottom-center, with zero offsets, every time brands
        // arrive.
        popupWindow.showAtLocation(lvHotelCard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
    public void screenBackBrandinfo(BrandInfo brandInfo) {
        // Filtering by the picked brand is left to the presenter, whose result returns through
        // callbackMembershipCardList.
        mPresenter.screenList(brandInfo);
    }
}
