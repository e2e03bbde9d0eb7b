/*
 * Shows the user's hotel orders in a list and sends taps on rows and on row buttons to the detail,
 * re-booking and deletion flows. onCreate binds the views, sets the title, registers the activity
 * as scroll listener and asks the presenter for data. The presenter answers through
 * callbackHotelOrderList and callbackHotelOrder. A successful delete, or a RESULT_OK return from
 * the detail screen with request code 1, loads the data again. Scrolling records the first visible
 * row, and that row is passed to the presenter when touch scrolling starts or scrolling stops.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.HotelOrderAdapter;
import com.fenrivex.flytravel.adapter.interfaces.IListItemViewClick;
import com.fenrivex.flytravel.model.response.HotelOrderInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelOrder;
import com.fenrivex.flytravel.ui.activity.presenter.HotelOrderPresenter;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.utils.ToastUtils;

import java.util.List;

public class HotelOrderActivity extends MVPBaseActivity<IHotelOrder, HotelOrderPresenter> implements IHotelOrder,IListItemViewClick,AbsListView.OnScrollListener {

    @Bind(R.id.mtv_order_status)
    TextView mtv_order_status;
    @Bind(R.id.mlv_hotel_order)
    ListView mlv_hotel_order;
    /**
     * Null until the first callbackHotelOrderList result creates it.
     */
    private HotelOrderAdapter hotelOrderAdapter;

    @Bind(R.id.actionbar_center)
    TextView mNaviBarTitle;
    @Bind(R.id.actionbar_right)
    TextView mNaviBarMoreTitle;


    private boolean scrollFlag = false;// 标记是否滑动
    /**
     * Overwritten on every onScroll with firstVisibleItem, for example 4 when rows 4 to 9 are on
     * screen; read only when the scroll state changes.
     */
    private int lastVisibleItemPosition = 0;// 标记上次滑动位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order);
        init();
    }

    private void init(){
        // Binding must come before initView and initListener, which use the bound views, and the
        // data request comes last so a result finds mlv_hotel_order already set.
        ButterKnife.bind(this);
        initView();
        initListener();
        mPresenter.requestHotelOrderData();
    }

    private void initView(){
        mNaviBarTitle.setText(R.string.my_order_ac_title);
        // INVISIBLE keeps the space of the right title in the bar, unlike GONE.
        mNaviBarMoreTitle.setVisibility(View.INVISIBLE);
    }

    private void initListener(){
        mlv_hotel_order.setOnScrollListener(this);
    }

    @OnClick({R.id.actionbar_back_layout})
    void click(View v){
        switch (v.getId()){
            case R.id.actionbar_back_layout:
                onBackPressed();
                break;
        }
    }

    @OnItemClick({R.id.mlv_hotel_order})
    void onItemClick(int pos){
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderinfo",mPresenter.getHotelOrderInfoList().get(pos));
        bundle.putString("orderid", mPresenter.getHotelOrderInfoList().get(pos).getId());
        bundle.putInt("position", pos);
        jumpActivityForResult(OrderDetailsActivity.class,bundle,1);
    }


    @Override
    public void onClick(View item, final int position, int which) {
        switch (which) {
            case R.id.mbtn_book_again://再次预订
                jumpActivity(HotelSearchActivity.class, null);
                break;
            case R.id.migv_delete_order://删除订单
                MyAlertDialog.showAlertDialog(HotelOrderActivity.this, "温馨提示", "您确定要删除订单吗？", "确定", new MyAlertDialog.OnAlertViewClickListener() {
                    @Override
                    public void OnAlertViewClick() {
                        // position is final so this dialog callback can still use it after onClick
                        // has returned.
                        mPresenter.requestDeleteOrder(position);
                    }
                }, "取消", null, false);
                break;
            case R.id.mbtn_cancel_order://取消订单
                MyAlertDialog.showAlertDialog(HotelOrderActivity.this, "温馨提示", "请到官网取消订单！", "确定", new MyAlertDialog.OnAlertViewClickListener() {
                    @Override
                    public void OnAlertViewClick() {
                    }
                }, null, null, false);
                break;

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle and touch-scroll both pass lastVisibleItemPosition to the presenter, but fling does
        // not, so a fling is only passed on once it settles to idle.
        switch (scrollState){
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                mPresenter.backHotelOrder(lastVisibleItemPosition);
                scrollFlag = false;
                break;
            // 正在滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                scrollFlag = true;
                mPresenter.backHotelOrder(lastVisibleItemPosition);
                break;
            // 滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                scrollFlag = false;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastVisibleItemPosition = firstVisibleItem;
    }


    @Override
    protected HotelOrderPresenter createPresenter() {
        return new HotelOrderPresenter();
    }

    @Override
    public void callbackHotelOrderList(List<HotelOrderInfo> hotelOrderInfoList) {
        // The adapter keeps the list it was built with; later calls ignore the hotelOrderInfoList
        // argument and only ask the list to redraw, so new data shows only if that same list
        // object has changed.
        if(hotelOrderAdapter == null){
            hotelOrderAdapter = new HotelOrderAdapter(this, hotelOrderInfoList, R.layout.viewpager_hotel_order_list_item,this);
            mlv_hotel_order.setAdapter(hotelOrderAdapter);
        }else{
            hotelOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callbackHotelOrder(HotelOrderInfo hotelOrderInfo) {
        // Status values other than "0", "1" and "2" leave the header text as it was; a null or
        // empty status is skipped before equals is called.
        String status = hotelOrderInfo.getStatus();
        if(!TextUtils.isEmpty(hotelOrderInfo.getStatus())){
            if(status.equals("0")){
                mtv_order_status.setText("待入住订单");
            }else if(status.equals("1")){
                mtv_order_status.setText("已入住订单");
            }else if(status.equals("2")){
                mtv_order_status.setText("已取消订单");
            }
        }
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showToast(this, getString(R.string.my_order_ac_delete_success));
        // The deleted order leaves the list only by reloading it.
        mPresenter.requestHotelOrderData();
    }

    @Override
    public void deleteFailed() {
        ToastUtils.showToast(this, getString(R.string.my_order_ac_delete_failed));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen opened in onItemClick reloads the list;
        // any other result keeps it as it is.
        if(requestCode == 1 && resultCode == RESULT_OK){
            mPresenter.requestHotelOrderData();
        }

    }
}
