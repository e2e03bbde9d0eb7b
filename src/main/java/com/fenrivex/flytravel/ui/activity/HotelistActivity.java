/*
 * Shows a pull-to-refresh list of hotels with recommended, star and price sort tabs, acting as the
 * view half of HotelsPresenter. onCreate binds the views, registers itself for header and footer
 * refresh, hands the launching Intent to the presenter and asks for the recommended order. The
 * presenter answers through callbackTitle, callbackList and the two dialog callbacks. Tab clicks
 * flip per-tab ascending or descending flags and arrow icons before asking the presenter for the
 * new order, and tapping a row opens HotelInfoActivity with a Bundle the presenter builds for that
 * position.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.HotelAdapter;
import com.fenrivex.flytravel.model.response.HotelsInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotels;
import com.fenrivex.flytravel.ui.activity.presenter.HotelsPresenter;
import com.fenrivex.flytravel.ui.view.PullToRefreshView;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;

import java.util.List;

/**
 * 描述: 酒店列表展示界面
 */
public class HotelistActivity
        extends MVPBaseActivity<IHotels, HotelsPresenter>
        implements IHotels, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @Bind(R.id.lv_hotels)
    ListView lvHotels;
    @Bind(R.id.div_start)
    View divStart;
    @Bind(R.id.div_recommend)
    View divRecommend;
    @Bind(R.id.div_price)
    View divPrice;
    @Bind(R.id.img_sceening_start_up)
    ImageView startMarkUp;
    @Bind(R.id.img_sceening_start_down)
    ImageView startMarkDown;
    @Bind(R.id.img_sceening_price_up)
    ImageView priceMarkUp;
    @Bind(R.id.img_sceening_price_down)
    ImageView priceMarkDown;
    @Bind(R.id.hotelist_toolbar)
    ToolBar toolBar; // 标题栏
    private HotelAdapter hotelAdapter; // 适配器
    @Bind(R.id.hotels_refreshview)
    PullToRefreshView mPullToRefreshView; // 刷新视图

    /**
     * startFlag and priceFlag are true while their tab is in ascending order; choosing one tab
     * clears the other's flag, so the other tab starts ascending again the next time it is chosen.
     */
    private boolean startFlag = false;
    private boolean priceFlag = false;
    /**
     * Holds the last chosen tab number (1 star, 2 price, 3 recommended) and starts at 3 to match
     * the recommended order requested in onCreate.
     */
    private int index = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotels);
        // Binding must follow setContentView so the views exist, and it must come before the next
        // two lines, which would otherwise call methods on a null mPullToRefreshView.
        ButterKnife.bind(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPresenter.getData(getIntent());
        // The first load uses recommended order ascending, which is the same state changeTab(3)
        // sets up, so the divider and arrows already agree with it.
        mPresenter.tabChange(HotelsPresenter.SORT_RECOMMEND, mPresenter.asc);
    }

    @Override
    protected HotelsPresenter createPresenter() {
        return new HotelsPresenter();
    }

    @OnClick({R.id.ll_sceening_recommend, R.id.ll_sceening_start, R.id.ll_sceening_price, R.id.toolbar_left})
    void click(View v){
        // A click that isSingleClick rejects is dropped entirely, including the back button.
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.toolbar_left: // 返回
                    finish();
                    break;
                case R.id.ll_sceening_recommend: // 推荐
                    changeTab(3);
                    break;
                case R.id.ll_sceening_start: // 星级
                    changeTab(1);
                    break;
                case R.id.ll_sceening_price: // 价格
                    changeTab(2);
                    break;
            }
        }
    }

    @OnItemClick(R.id.lv_hotels)
    void onItemClick(int pos) {
        // 跳转到详情
        jumpActivity(HotelInfoActivity.class, mPresenter.getBundle(pos));
    }

    /**
     * 标签切换
     *
     * @param index 选择标签索引
     */
    private void changeTab(int index) {
        // For example, the first tap on the star tab sets startFlag to true, highlights the up
        // arrow and sorts ascending. A second tap clears the flag, highlights the down arrow and
        // sorts descending. Tapping price in between resets startFlag, so the next star tap is
        // ascending again.
        switch (index) {
            case 1: // 星级排序
                // 升序与降序转化
                if (!startFlag) {
                    startFlag = true;
                    startMarkUp.setImageResource(R.mipmap.mark_up_choose);
                    startMarkDown.setImageResource(R.mipmap.mark_down);
                    mPresenter.tabChange(HotelsPresenter.SORT_STAR_LEVEL, mPresenter.asc);
                } else {
                    startFlag = false;
                    startMarkUp.setImageResource(R.mipmap.mark_nomarl);
                    startMarkDown.setImageResource(R.mipmap.mark_choose);
                    mPresenter.tabChange(HotelsPresenter.SORT_STAR_LEVEL, mPresenter.desc);
                }
                // Only the chosen tab's divider is visible, and the other sorting tab's arrows
                // return to their neutral icons.
                divRecommend.setVisibility(View.INVISIBLE);
                divPrice.setVisibility(View.INVISIBLE);
                divStart.setVisibility(View.VISIBLE);
                priceMarkUp.setImageResource(R.mipmap.mark_nomarl);
                priceMarkDown.setImageResource(R.mipmap.mark_down);
                priceFlag = false;
                this.index = index;
                break;
            case 2: // 价格排序
                // 升序与降序转化
                if (!priceFlag) {
                    priceFlag = true;
                    priceMarkUp.setImageResource(R.mipmap.mark_up_choose);
                    priceMarkDown.setImageResource(R.mipmap.mark_down);
                    mPresenter.tabChange(HotelsPresenter.SORT_PRICE, mPresenter.asc);
                } else {
                    priceFlag = false;
                    priceMarkUp.setImageResource(R.mipmap.mark_nomarl);
                    priceMarkDown.setImageResource(R.mipmap.mark_choose);
                    mPresenter.tabChange(HotelsPresenter.SORT_PRICE, mPresenter.desc);
                }
                divRecommend.setVisibility(View.INVISIBLE);
                divPrice.setVisibility(View.VISIBLE);
                divStart.setVisibility(View.INVISIBLE);
                startMarkUp.setImageResource(R.mipmap.mark_nomarl);
                startMarkDown.setImageResource(R.mipmap.mark_down);
                startFlag = false;
                this.index = index;
                break;
            // The recommended sort has no direction toggle: it always asks for ascending and
            // clears both flags, so either sorting tab starts ascending afterwards.
            case 3: // 推荐排序
                divRecommend.setVisibility(View.VISIBLE);
                divPrice.setVisibility(View.INVISIBLE);
                divStart.setVisibility(View.INVISIBLE);
                priceMarkUp.setImageResource(R.mipmap.mark_nomarl);
                priceMarkDown.setImageResource(R.mipmap.mark_down);
                startMarkUp.setImageResource(R.mipmap.mark_nomarl);
                startMarkDown.setImageResource(R.mipmap.mark_down);
                priceFlag = false;
                startFlag = false;
                mPresenter.tabChange(HotelsPresenter.SORT_RECOMMEND, mPresenter.asc);
                this.index = index;
                break;
            // Any other number leaves the flags, icons and index unchanged.
            default:
                break;
        }
    }

    @Override
    public void callbackTitle(String titleStr) {
        toolBar.setTitle(titleStr);
    }

    @Override
    public void callbackList(List<HotelsInfo> infoList) {
        // The first call builds the adapter around the given list and attaches it to the ListView.
        // Later calls only call notifyDataSetChanged and do not use their infoList argument, so
        // the rows change only as far as the list object held by the adapter has changed.
        if (hotelAdapter == null) {
            hotelAdapter = new HotelAdapter(HotelistActivity.this, infoList, R.layout.item_hotel);
            lvHotels.setAdapter(hotelAdapter);
        } else {
            hotelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        // Both the header and footer indicators are ended because either kind of pull may have
        // started the load that is finishing.
        mPullToRefreshView.onHeaderRefreshComplete();
        mPullToRefreshView.onFooterRefreshComplete();
        dialogDismiss();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
       // Pulling past the list's end hands the request to the presenter, and the footer indicator
       // stays shown until proDialogDissmiss is called.
       mPresenter.footerRefresh();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mPresenter.headerRefresh();
    }
}
