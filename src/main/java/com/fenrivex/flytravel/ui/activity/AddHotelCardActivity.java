package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.AddHotelCardAdapter;
import com.fenrivex.flytravel.adapter.interfaces.IAdapterViewClick;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IAddHotelCard;
import com.fenrivex.flytravel.ui.activity.presenter.AddHotelCardPresenter;
import com.fenrivex.flytravel.utils.finals.Constant;

import java.util.List;

/**
 * 添加会员卡: the hotel groups; a row's add button opens EditHotelCardActivity for that brand.
 */
public class AddHotelCardActivity extends MVPBaseActivity<IAddHotelCard, AddHotelCardPresenter>
        implements IAddHotelCard, IAdapterViewClick {
    private static final int REQUEST_CODE_ADD = 0;

    private ListView lvBrands;
    private AddHotelCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotel_card);
        initActionBar(R.string.add_hotel_card_ac_title);
        lvBrands = findViewById(R.id.lv_add_hotel_card);
        mPresenter.requestBrands();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card was saved: HotelCardActivity reloads its cards on this OK.
        if (resultCode == RESULT_OK) {
            jumpActivitySetResult(null);
        }
    }

    @Override
    public void adapterViewClick(int position) {
        // Brand mode of the edit screen: the BrandInfo under "info" and no flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.INTENT_GET_BEAN_KEY, adapter.getItem(position));
        jumpActivityForResult(EditHotelCardActivity.class, bundle, REQUEST_CODE_ADD);
    }

    @Override
    protected AddHotelCardPresenter createPresenter() {
        return new AddHotelCardPresenter();
    }

    @Override
    public void callbackBrandList(List<BrandInfo> result) {
        // The brands are requested once, in onCreate.
        adapter = new AddHotelCardAdapter(this, result, R.layout.item_add_hotel_card);
        adapter.setiAdapterViewClick(this);
        lvBrands.setAdapter(adapter);
    }
}
