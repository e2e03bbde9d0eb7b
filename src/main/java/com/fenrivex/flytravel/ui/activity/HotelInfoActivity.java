/*
 * Hotel detail screen. onCreate binds the views and gives the launching intent to the presenter's
 * init, then initView fills the header image, contact rows and facility icons from the presenter's
 * hotel data. The presenter sends room types to callbackHouseList, which fills an expandable list
 * whose adapter calls back into book. book checks login and asks the presenter to book; the
 * presenter then calls toFillOrder with a bundle or callbackBookError, which refreshes the list.
 * Clicks open the intro, dialer or map screens.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.HotelKindAdapter;
import com.fenrivex.flytravel.adapter.interfaces.IHotelKind;
import com.fenrivex.flytravel.glide.LoadImageUtils;
import com.fenrivex.flytravel.model.response.HouseInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelInfo;
import com.fenrivex.flytravel.ui.activity.presenter.HotelInfoPresenter;
import com.fenrivex.flytravel.utils.DrawbleUtils;
import com.fenrivex.flytravel.utils.tool.IntentTools;

import java.util.List;

public class HotelInfoActivity extends MVPBaseActivity<IHotelInfo, HotelInfoPresenter> implements IHotelInfo ,IHotelKind{
    @Bind(R.id.include_tel)
    RelativeLayout rlTel;
    @Bind(R.id.include_position)
    RelativeLayout rlPosition;
    @Bind(R.id.ex_hotels_price)
    ExpandableListView expendListView;
    @Bind(R.id.show_wifi)
    ImageView show_wifi;
    @Bind(R.id.show_park)
    ImageView show_park;
    @Bind(R.id.show_restaurant)
    ImageView show_restaurant;
    @Bind(R.id.show_awaken)
    ImageView show_awaken;
    @Bind(R.id.show_hot)
    ImageView show_hot;
    @Bind(R.id.show_meeting)
    ImageView show_meeting;
    @Bind(R.id.show_fitness)
    ImageView show_fitness;
    @Bind(R.id.show_business)
    ImageView show_business;
    @Bind(R.id.show_washer)
    ImageView show_washer;

    @Bind(R.id.label_hotel_name)
    TextView tvHotelName;
    @Bind(R.id.hotelinfo_head_bg)
    ImageView headBgImg;
    /**
     * Not bound by annotation; initView looks it up inside the telephone row, because both include
     * rows reuse the same child ids.
     */
    TextView labelTel;

    private HotelKindAdapter hotelKindAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_info);
        ButterKnife.bind(this);
        // init must come before initView, because initView reads the hotel data from the
        // presenter.
        mPresenter.init(this, getIntent());
        initView();
    }

    private void initView() {
        // Loads the header image with a placeholder resource in place until the image arrives.
        LoadImageUtils.load(this, mPresenter.getHotelsInfo().getHotel_img(), headBgImg, R.mipmap.def_hotelinfo_head);
        // The fitness icon is hidden first and shown again only if its attribute id appears in the
        // hotel's list.
        show_fitness.setVisibility(View.GONE);
        // Both include rows contain comment_search_name and comment_search_right, so each lookup
        // is scoped to its own row to get the right child.
        labelTel = ButterKnife.findById(rlTel, R.id.comment_search_name);
        DrawbleUtils.chageDrawble(labelTel, R.mipmap.icon_tel);
        ((TextView)ButterKnife.findById(rlTel, R.id.comment_search_right)).setText("电话");
        TextView labelPosition = ButterKnife.findById(rlPosition, R.id.comment_search_name);
        DrawbleUtils.chageDrawble(labelPosition, R.mipmap.icon_piz);
        ((TextView)ButterKnife.findById(rlPosition, R.id.comment_search_right)).setText("位置");
        View dividerView = ButterKnife.findById(rlPosition, R.id.comment_hotel_divider);
        // The divider is hidden in the position row only; the telephone row keeps it.
        dividerView.setVisibility(View.GONE);

        if (mPresenter.getHotelsInfo() != null) {
            if (!TextUtils.isEmpty(mPresenter.getHotelsInfo().getAttrid())) {
                // Attribute ids arrive as comma-separated text. Each piece is compared in turn
                // with the presenter's nine ids by index, and the first match turns on the icon at
                // that index. For example, with text X,Y where Y equals getfAttrid()[1], the loop
                // shows show_park and X, which matches nothing, changes nothing. Pieces are not
                // trimmed, so a piece with a space after the comma will not match.
                String[] attrid = mPresenter.getHotelsInfo().getAttrid().split(",");
                for (int i = 0; i < attrid.length; i++) {
                    if (mPresenter.getfAttrid()[0].equals(attrid[i])) {
                        show_wifi.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[1].equals(attrid[i])) {
                        show_park.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[2].equals(attrid[i])) {
                        show_restaurant.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[3].equals(attrid[i])) {
                        show_awaken.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[4].equals(attrid[i])) {
                        show_hot.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[5].equals(attrid[i])) {
                        show_meeting.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[6].equals(attrid[i])) {
                        show_fitness.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[7].equals(attrid[i])) {
                        show_business.setVisibility(View.VISIBLE);
                    } else if (mPresenter.getfAttrid()[8].equals(attrid[i])) {
                        show_washer.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Each text only overwrites the layout default when it is non-empty.
            if (!TextUtils.isEmpty(mPresenter.getHotelsInfo().getTitle())) {
                tvHotelName.setText(mPresenter.getHotelsInfo().getTitle());
            }
            if (!TextUtils.isEmpty(mPresenter.getHotelsInfo().getTelephone())) {
                labelTel.setText(mPresenter.getHotelsInfo().getTelephone());
            }
            if (!TextUtils.isEmpty(mPresenter.getHotelsInfo().getAddress())) {
                labelPosition.setText(mPresenter.getHotelsInfo().getAddress());
            }
        }
    }

    @OnClick({R.id.ll_hotel_back, R.id.hotel_info_name,R.id.include_tel,R.id.include_position})
    void onclick(View view) {
        // The base-class single-click check is a second guard on top of the binder's debouncing
        // listeners.
        if (isSingleClick(view)) {
            switch (view.getId()) {
                case R.id.ll_hotel_back:
                    onBackPressed();
                    break;
                case R.id.hotel_info_name:
                    Bundle bundle = new Bundle();
                    // The whole hotel object goes to the intro screen under the "hotelinfo" key.
                    bundle.putSerializable("hotelinfo", mPresenter.getHotelsInfo());
                    jumpActivity(HotelntroActivity.class,bundle);
                    break;
                case R.id.include_tel:
                    //电话
                    IntentTools.intentPhone(this, labelTel.getText().toString());
                    break;
                case R.id.include_position:
                    //位置
                    Bundle positionBundle = new Bundle();
                    // Coordinates and title are passed as strings under "lng", "lat" and "title".
                    positionBundle.putString("lng", mPresenter.getHotelsInfo().getLng());
                    positionBundle.putString("lat", mPresenter.getHotelsInfo().getLat());
                    positionBundle.putString("title",mPresenter.getHotelsInfo().getTitle());
                    jumpActivity(LocationActivity.class,positionBundle);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected HotelInfoPresenter createPresenter() {
        return new HotelInfoPresenter();
    }

    @Override
    public void callbackHouseList(List<HouseInfo> houseInfoList) {
        hotelKindAdapter = new HotelKindAdapter(this, houseInfoList,this);
        expendListView.setAdapter(hotelKindAdapter);
        // Passing null removes the default group expand/collapse indicator.
        expendListView.setGroupIndicator(null);
    }

    @Override
    public void toFillOrder(Bundle bundle) {
        // Called by the presenter with the bundle that the order screen receives.
        jumpActivity(FillOrderActivity.class,bundle);
    }

    @Override
    public void callbackBookError() {
        // Redraws the rows after a booking error; skipped if no room list was ever delivered.
        if (hotelKindAdapter != null)
            hotelKindAdapter.notifyDataSetChanged();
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
    public void book(int groupPos, int childPos) {
        // The booking is requested only when isLoginDispose returns true; otherwise this method
        // does nothing further.
        if (isLoginDispose()) {
            mPresenter.requestBook(groupPos, childPos);
        }
    }
}
