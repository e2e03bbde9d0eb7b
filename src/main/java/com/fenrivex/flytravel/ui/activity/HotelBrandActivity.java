/*
 * Screen that lists hotel brands for multi-selection. onCreate binds the views, sets the header
 * texts and asks the presenter to request brands. The presenter answers through callbackResult,
 * which builds the list adapter. Tapping a row flips that BrandInfo's select flag and restyles the
 * row in place. The right label asks the presenter whether anything is chosen and, if so, returns
 * the presenter's bundle as the result and closes; progress dialogs are delegated to the base
 * activity.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.HBrandAdapter;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelBrand;
import com.fenrivex.flytravel.ui.activity.presenter.HotelBrandPresenter;
import com.fenrivex.flytravel.utils.ToastUtils;

import java.util.List;

public class HotelBrandActivity extends MVPBaseActivity<IHotelBrand, HotelBrandPresenter> implements IHotelBrand {

    @Bind(R.id.actionbar_center)
    TextView labelCenter;
    @Bind(R.id.actionbar_right)
    TextView labelRight;
    @Bind(R.id.lv_hotel_brand)
    ListView lvHotelBrand;
    /**
     * Set in callbackResult together with the list's adapter, and rows only exist once that
     * happens, so onItemClick can use it.
     */
    private HBrandAdapter hBrandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_brand);
        ButterKnife.bind(this);
        // initView writes to the bound labels, so it must follow ButterKnife.bind.
        initView();
        // The request is started after the views are ready, because its callback sets the adapter
        // on lvHotelBrand.
        mPresenter.requestBrands();
    }

    @Override
    protected HotelBrandPresenter createPresenter() {
        return new HotelBrandPresenter();
    }

    private void initView() {
        labelCenter.setText("酒店品牌");
        labelRight.setText("确定");
    }

    @OnClick({R.id.actionbar_back_layout, R.id.actionbar_right})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;

            case R.id.actionbar_right:
                // The presenter, not the adapter here, decides whether a brand counts as chosen.
                // With none chosen, a toast is shown and the screen stays open.
                if (mPresenter.isChoose()) {
                    // The bundle is handed over before finish so the calling screen receives it as
                    // the result.
                    jumpActivitySetResult(mPresenter.getToHotelSearchBundle());
                    finish();
                } else {
                    ToastUtils.showToast(getString(R.string.toast_brand_null));
                }
                break;
        }
    }

    @OnItemClick(R.id.lv_hotel_brand)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Gets the row's view through the adapter, reusing the clicked view, so its text color and
        // check image can be changed directly without refreshing the whole list.
        View tempView = hBrandAdapter.getView(position, view, null);
        // A selected brand becomes unselected, with normal text color and an INVISIBLE check image
        // that still takes up space. An unselected brand becomes selected, with the highlight
        // color and a visible image, so tapping the same row twice restores its first state.
        if (hBrandAdapter.getItem(position).isSelect()) {
            hBrandAdapter.getItem(position).setIsSelect(false);
            ((TextView) tempView.findViewById(R.id.hotelname_choose_item_name)).setTextColor(getResources().getColor(R.color.app_body_black));
            tempView.findViewById(R.id.hotelname_choose_item_img).setVisibility(View.INVISIBLE);
        } else {
            hBrandAdapter.getItem(position).setIsSelect(true);
            ((TextView) tempView.findViewById(R.id.hotelname_choose_item_name)).setTextColor(getResources().getColor(R.color.app_body_goldenrod));
            tempView.findViewById(R.id.hotelname_choose_item_img).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callbackResult(List<BrandInfo> brandInfo) {
        // Each callback replaces the adapter with a new one over the given list.
        hBrandAdapter = new HBrandAdapter(brandInfo, R.layout.item_hotel_brand);
        lvHotelBrand.setAdapter(hBrandAdapter);
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
