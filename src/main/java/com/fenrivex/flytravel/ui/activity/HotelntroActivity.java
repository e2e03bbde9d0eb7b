/*
 * Shows one hotel's details from a HotelsInfo passed in the launching Intent under "hotelinfo":
 * its HTML description, its title, a grid of facilities and a paging carousel of pictures.
 * initView builds one ImageView per image entry and hands the array to the pager. When there is
 * more than one picture, mRunnable and mHandler turn the page every TIME milliseconds, and each
 * page selection restarts that countdown. onDestroy removes the pending runnable. If the extra is
 * missing, nothing is filled in.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.FacilityAdapter;
import com.fenrivex.flytravel.adapter.VpIntroAdapter;
import com.fenrivex.flytravel.glide.LoadImageUtils;
import com.fenrivex.flytravel.model.response.HotelsInfo;
import com.fenrivex.flytravel.ui.activity.presenter.HotelInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 酒店介绍界面
 */
public class HotelntroActivity extends BaseActivity {
    /**
     * Delay in milliseconds between automatic page turns, and also after a manual swipe, because
     * onPageSelected reposts the runnable.
     */
    private static final int TIME = 5000; // 计时
    private FacilityAdapter facilityAdapter; // 适配器
    private HotelsInfo hotelsInfo; // 酒店信息
    private ImageView[] imgArray; // 图片页
    @Bind(R.id.vp_hotels)
    ViewPager viewPager;
    @Bind(R.id.show_count)
    TextView showCount;
    @Bind(R.id.content_hotel_intro)
    TextView tvBody;
    @Bind(R.id.actionbar_center)
    TextView searchCenter;
    @Bind(R.id.actionbar_right)
    TextView searchRight;
    @Bind(R.id.gv_facility)
    GridView facilityItem;
    private VpIntroAdapter vpIntroAdapter; // 图片页适配器

    /*图片id数组*/
    private int[] images = {R.mipmap.temp_hotel, R.mipmap.temp_hotel,
            R.mipmap.temp_hotel, R.mipmap.temp_hotel};

    /**
     * 图片页数据
     */
    List<View> viewList = new ArrayList<>();
    private int[] imgId = new int[]{R.mipmap.temp_hotel};
    /*当前页图片*/
    private int advertPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_intro);
        ButterKnife.bind(this);
        hotelsInfo = (HotelsInfo) getIntent().getSerializableExtra("hotelinfo");
        initView();
    }


    // 初始化页面
    private void initView() {
        if(hotelsInfo != null) {
            // The body text is parsed as HTML, and an empty or null content leaves the view's
            // layout text in place.
            if(!TextUtils.isEmpty(hotelsInfo.getContent())) {
                tvBody.setText(Html.fromHtml(hotelsInfo.getContent()));
            }
            tvBody.setMovementMethod(new ScrollingMovementMethod());
            if(!TextUtils.isEmpty(hotelsInfo.getTitle())) {
                searchCenter.setText(hotelsInfo.getTitle());
            }
            // The right-hand action bar item is hidden but still takes up its space.
            searchRight.setVisibility(View.INVISIBLE);
            /*设施项*/
            facilityAdapter = new FacilityAdapter(this, getFacilitys(), R.layout.item_facility);
            facilityItem.setAdapter(facilityAdapter);
            /*图片项*/
            imgArray = new ImageView[hotelsInfo.getImages().size()];
            for (int i = 0; i < hotelsInfo.getImages().size(); i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LoadImageUtils.load(this, hotelsInfo.getImages().get(i), iv, R.mipmap.def_hotelinfo_head);
                imgArray[i] = iv;
            }
            vpIntroAdapter = new VpIntroAdapter(imgArray);
            viewPager.setAdapter(vpIntroAdapter);
            viewPager.setOnPageChangeListener(new MyPageListener());
            if (imgArray.length > 1) {
                // Starting far from zero lets the user swipe backwards many times; with 4 pictures
                // the pager starts at item 400.
                viewPager.setCurrentItem(imgArray.length * 100);
                // Removing before posting keeps at most one pending turn queued.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, TIME);
            }
        }
    }

    // 图片页切换
    class MyPageListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            // With a single picture, the counter text and the timer restart are skipped.
            if (imgArray.length != 1) {
                // Asks the parent not to take over the touch gesture while the pager is in use.
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                advertPage = position;
                // Maps the raw position to a one-based counter; with 4 pictures, position 401
                // gives 401 % 4 + 1 = 2 and shows "2/4".
                showCount.setText((position % imgArray.length) + 1 + "/" + imgArray.length);
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, TIME);
            }
        }
    }

    private Runnable mRunnable = new Runnable() {
        public void run() {
            // Reposting first keeps the cycle running every TIME milliseconds until the runnable
            // is removed; the incremented position then travels to the handler as msg.what.
            mHandler.postDelayed(mRunnable, TIME);
            advertPage++;
            mHandler.sendEmptyMessage(advertPage);
        }
    };

    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // viewPager is nulled when the views are unbound, so a message that arrives after that
            // does nothing.
            if (viewPager != null) {
                viewPager.setCurrentItem(msg.what);
                super.handleMessage(msg);
            }
        }
    };

    @OnClick({R.id.actionbar_back_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 获取酒店配套设施列表
     */
    private List<Map<Integer, String>> getFacilitys() {
        // Splits the attribute id string on commas and tests each token against
        // HotelInfoPresenter.fAttrid entries 0 to 8 in turn. A match adds a map whose key 0 holds
        // the icon resource id as a decimal string and whose key 1 holds the label. Tokens that
        // match nothing are skipped, and repeated tokens give repeated entries, so three ids where
        // only the middle one matches nothing yield two entries in string order. getAttrid must
        // not return null.
        List<Map<Integer, String>> list = new ArrayList<>();
        Map<Integer,String> facility = null;
        String[] attrid = hotelsInfo.getAttrid().split(",");
        for(int i = 0; i < attrid.length; i++) {
            if(HotelInfoPresenter.fAttrid[0].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_wifi));
                facility.put(1, "wifi");
            } else if(HotelInfoPresenter.fAttrid[1].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_park));
                facility.put(1, "停车场");
            } else if(HotelInfoPresenter.fAttrid[2].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_restaurant));
                facility.put(1, "餐厅");
            } else if(HotelInfoPresenter.fAttrid[3].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_awaken));
                facility.put(1, "叫醒服务");
            } else if(HotelInfoPresenter.fAttrid[4].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_hot));
                facility.put(1, "全天热水");
            } else if(HotelInfoPresenter.fAttrid[5].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_meeting));
                facility.put(1, "会议室");
            } else if(HotelInfoPresenter.fAttrid[6].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_fitness));
                facility.put(1, "健身房");
            } else if(HotelInfoPresenter.fAttrid[7].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_business));
                facility.put(1, "商务服务");
            } else if(HotelInfoPresenter.fAttrid[8].equals(attrid[i])) {
                facility = new HashMap<>();
                list.add(facility);
                facility.put(0, String.valueOf(R.mipmap.icon_washer));
                facility.put(1, "洗衣服务");
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the picture timer, which would otherwise keep reposting itself.
        mHandler.removeCallbacks(mRunnable);
        // Unbinding nulls the view fields, which is why the handler checks viewPager before using
        // it.
        ButterKnife.unbind(this);
    }
}
