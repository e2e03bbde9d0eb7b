/*
 * Collects hotel search criteria and opens the hotel list screen with them. Destination, date and
 * brand come from screens opened for a result with flagCity, flagDate and flagBrand, and arrive in
 * onActivityResult. Guest and room counts come from popups that post WHAT_CHECK or WHAT_ROOM
 * messages to the handler. The presenter fills defaults through callbackNowCity, callbackDate and
 * callbackBrandData, and an EventBus TagEvent with tag 2 resets the room count to one. Each value
 * is kept in a field and echoed in its row's right-hand text. toHotelist checks the fields in
 * order and either shows a toast for the first missing one or passes all of them in a Bundle to
 * HotelistActivity.
 */
package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.event.TagEvent;
import com.fenrivex.flytravel.model.sql.CityInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IHotelSearch;
import com.fenrivex.flytravel.ui.activity.presenter.HotelSearchPresenter;
import com.fenrivex.flytravel.ui.popwindow.PersonPopupWindow;
import com.fenrivex.flytravel.ui.popwindow.StringPopupWindow;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.tool.DataTools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 酒店查询
 */
public class HotelSearchActivity extends MVPBaseActivity<IHotelSearch,HotelSearchPresenter> implements IHotelSearch {
    /**
     * The handler switches on these msg.what values, and the two popups are created with them.
     */
    public static final int WHAT_CHECK = 2;
    /**
     * WHAT_CHECK and WHAT_ROOM share their values with flagDate and flagBrand; they never collide
     * only because one set goes to the handler and the other to onActivityResult.
     */
    public static final int WHAT_ROOM = 3;
    /**
     * Request codes passed to jumpActivityForResult; onActivityResult switches on them to tell
     * which picker returned.
     */
    private static final int flagCity = 1;//目的地
    private static final int flagDate = 2;//日期
    private static final int flagBrand = 3;//品牌

    @Bind(R.id.hotel_search_toolbar)
    ToolBar toolBar;
    @Bind(R.id.include_destination)
    RelativeLayout rlDestination;
    @Bind(R.id.include_data)
    RelativeLayout rlData;
    @Bind(R.id.include_hotel_brand)
    RelativeLayout rlHotelBrand;
    @Bind(R.id.include_checkout_count)
    RelativeLayout rlCheckIn;
    @Bind(R.id.include_room_count)
    RelativeLayout rlRoomCount;
    @Bind(R.id.include_keyword)
    RelativeLayout rlKeyWord;

    /**
     * Not bound by annotation: initView finds it inside rlKeyWord, so it stays null until initView
     * has run.
     */
    EditText etSearch;

    /**
     * Holds the chosen or presenter-supplied city; toHotelist won't search while this or its id is
     * null.
     */
    private CityInfo cityInfo;

    private String place;
    private String date;
    private String brand;
    private String brandid;
    private String days;
    private String description;
    private String search;

    /**
     * Starts at one adult, no children and one room, which matches the texts that initView sets.
     */
    private int adult = 1;
    private int children = 0;
    private int room = 1;

    int[] location = new int[2];

    /**
     * Each popup is created on first use and then reused.
     */
    private PersonPopupWindow personPop;
    private StringPopupWindow roomPop;

    private TextView destinationRight;//目的地标题
    private TextView dateRight;//日期标题
    private TextView brandRight;//品牌标题
    private TextView checkRight;//入住人数标题
    private TextView roomRight;//房间标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // initView must run before mPresenter.init, because the presenter callbacks write into the
        // text views that initView looks up.
        initView();
        mPresenter.init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void accorEventBus(TagEvent event){
        // Only tag 2 is handled, and it sets the room count and its text back to 1; other tags are
        // ignored.
        if(event.getTag()==2){//重置默认房间数
            room = 1;
            roomRight.setText(room+getString(R.string.appends_hotels_search_room));
        }
    }

    @Override
    protected HotelSearchPresenter createPresenter() {
        return new HotelSearchPresenter();
    }

    @OnClick(value ={R.id.toolbar_left,R.id.include_destination,R.id.include_data,R.id.include_hotel_brand,R.id.include_checkout_count,
                     R.id.include_room_count,R.id.begin_search})
    public void onclick(View v) {
        // Every branch runs only when isSingleClick(v) returns true for the clicked view.
        if (isSingleClick(v)){
            switch (v.getId()){
                case  R.id.toolbar_left:
                    onBackPressed();
                    break;
                //目的地
                case R.id.include_destination:
                    jumpActivityForResult(CityActivity.class,null,flagCity);
                    break;
                //入住日期
                case R.id.include_data:
                    jumpActivityForResult(DateChooiceActivity.class,null,flagDate);
                    break;
                //品牌
                case R.id.include_hotel_brand:
                    jumpActivityForResult(HotelBrandActivity.class,null,flagBrand);
                    break;
                //入住人数
                case R.id.include_checkout_count:
                    if(personPop==null){
                        personPop = new PersonPopupWindow(this,handler,WHAT_CHECK);
                    }
                    // Both popups open at the bottom centre of the window; the tapped row only
                    // supplies the window to show them in.
                    personPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                //入住房间
                case R.id.include_room_count:
                    if(roomPop==null){
                        // Room choices come from a string array resource; the handler later reads
                        // the chosen value from msg.obj.
                        String[] check_array = getResources().getStringArray(R.array.checkout_num_1_5);
                        roomPop = new StringPopupWindow(this,handler,check_array,WHAT_ROOM);
                    }
                    roomPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                //开始搜索
                case R.id.begin_search:
                    // The keyword is read only when the search starts and is passed on as key
                    // without any check, so it may be empty.
                    search = etSearch.getText().toString();
                    toHotelist();
                    break;
            }
        }
    }

    /**
     * Created as the activity is built on the main thread, so popup messages are handled there and
     * may update the views directly.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CHECK:
                    // arg1 is adults and arg2 is children; for arg1 2 and arg2 1 the text is 2
                    // with the adult suffix, a comma, then 1 with the children suffix, and with no
                    // children that part is left out.
                    adult = msg.arg1;
                    children = msg.arg2;
                    String str = adult + getString(R.string.appends_hotels_search_adult);
                    if( children!=0 ){
                        str +=","+children + getString(R.string.appends_hotels_search_children);
                    }
                    checkRight.setText(str);
                    break;
                case  WHAT_ROOM:
                    // room takes the integer that DataTools.getInteger derives from msg.obj.
                    room = DataTools.getInteger(msg.obj);
                    roomRight.setText(room + getString(R.string.appends_hotels_search_room));
                    break;
            }
        }
    };

    private void initView() {

        ((TextView)ButterKnife.findById(rlDestination, R.id.comment_search_name)).setText(R.string.destination_city);
        destinationRight = ButterKnife.findById(rlDestination, R.id.comment_search_right);
        destinationRight.setHint(R.string.choose_place);

        ((TextView)ButterKnife.findById(rlData, R.id.comment_search_name)).setText(R.string.data);
        dateRight = ButterKnife.findById(rlData, R.id.comment_search_right);
        dateRight.setHint(R.string.choose_date);

        ((TextView)ButterKnife.findById(rlHotelBrand, R.id.comment_search_name)).setText(R.string.hotel_brand);
        brandRight = ButterKnife.findById(rlHotelBrand, R.id.comment_search_right);
        // The brand row starts with the "all" text, but brandid stays null until the presenter or
        // the brand screen supplies one.
        brandRight.setText(this.getString(R.string.all));

        ((TextView)ButterKnife.findById(rlCheckIn, R.id.comment_search_name)).setText(R.string.check_in_number);
        checkRight = ButterKnife.findById(rlCheckIn, R.id.comment_search_right);
        checkRight.setText(1 + this.getString(R.string.appends_hotels_search_adult));

        ((TextView)ButterKnife.findById(rlRoomCount, R.id.comment_search_name)).setText(R.string.rooms_count);
        roomRight = ButterKnife.findById(rlRoomCount, R.id.comment_search_right);
        roomRight.setText(1 + this.getString(R.string.appends_hotels_search_room));

        ((TextView)ButterKnife.findById(rlKeyWord, R.id.comment_search_name)).setText(R.string.key_word);
        etSearch = ButterKnife.findById(rlKeyWord, R.id.hotel_et_comment_search_right);
        etSearch.setHint(R.string.input_business);

        // The keyword row, unlike the others, has its divider removed.
        ButterKnife.findById(rlKeyWord,R.id.comment_hotel_divider).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, or a city result without a city, every earlier selection is kept.
        // resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case flagCity:
                    if (!data.hasExtra("cityinfo")) break;
                    cityInfo = (CityInfo)data.getSerializableExtra("cityinfo");
                    // cityInfo is replaced even when its name is empty; only the displayed text
                    // keeps the earlier place in that case.
                    place = cityInfo.getKindname();
                    if (!TextUtils.isEmpty(place) ){
                        destinationRight.setText(place);
                    }
                    break;
                case flagDate:
                    date = data.getStringExtra("date");
                    days = data.getStringExtra("days");
                    String showDate = data.getStringExtra("showDate");
                    // date and days are overwritten even with null, and then toHotelist asks for a
                    // date again while the row still shows the old text.
                    if (date != null) {
                        dateRight.setText(showDate);
                    }
                    break;
                case flagBrand:
                    brand = data.getStringExtra("brand");
                    brandid = data.getStringExtra("brandid");
                    description = data.getStringExtra("description");
                    if (!TextUtils.isEmpty(brand) ) {
                        // The isall flag picks the "all" text over the trimmed brand name; brand,
                        // brandid and description are stored either way.
                        boolean isall = data.getBooleanExtra("isall", false);
                        if( isall ){
                            brandRight.setText(getString(R.string.all));
                        }else{
                            brandRight.setText(brand.trim());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The checks stop at the first failure, each with its own toast; a city and a date without a
     * brandid, for example, gives the brand toast even if room is 0.
     */
    private void toHotelist() {
        //判断城市有值吗
        if( cityInfo != null && cityInfo.getId()!=null ){
            //判断日期
            if(date == null){
                ToastUtils.showToast(getString(R.string.toast_hotelsearch_date_no_choose));
                //判断品牌
            }else if(brandid == null){
                ToastUtils.showToast(getString(R.string.toast_hotelsearch_pinpai_no_choose));
                //判断成人
            }else if(adult == 0){
                ToastUtils.showToast(getString(R.string.toast_hotelsearch_people_number_no_choose));
                //判断成人和儿童
            }else if((adult+children) == 0){
                ToastUtils.showToast(getString(R.string.toast_hotelsearch_people_number_no_choose));
                //判断房间
            }else if(room == 0){
                ToastUtils.showToast(getString(R.string.toast_hotelsearch_rooms_number_no_choose));
            }else{
                // Counts are sent as strings, and the keys here are the ones the hotel list screen
                // receives.
                Bundle bundle = new Bundle();
                bundle.putString("city", cityInfo.getId());
                bundle.putString("date",date);
                bundle.putString("brandName",brand);
                bundle.putString("brandid",brandid);
                bundle.putString("description",description);
                bundle.putString("adult",String.valueOf(adult));
                bundle.putString("children",String.valueOf(children));
                bundle.putString("room",String.valueOf(room));
                bundle.putString("days",days);
                bundle.putString("key",search);

                jumpActivity(HotelistActivity.class, bundle);
            }
        }else {
            ToastUtils.showToast(getString(R.string.toast_hotelsearch_city_no_choose));
        }
    }


    @Override
    public void callbackDate(String date, String days, String showDate) {
        // Presenter defaults use the same fields as the picker results, so a later date picked by
        // the user replaces them.
        this.date = date;
        this.days = days;
        if (date != null) {
            dateRight.setText(showDate);
        }
    }
    @Override
    public void callbackNowCity(CityInfo nowCity) {
        this.cityInfo = nowCity;
        this.place = nowCity.getKindname();
        if (!TextUtils.isEmpty(place) ) {
            destinationRight.setText(place);
        }
    }
    @Override
    public void callbackBrandData(String brandName, String brandid, String description) {
        // The brand default is stored without changing brandRight, which keeps the text that
        // initView set.
        this.brand = brandName;
        this.brandid = brandid;
        this.description = description;
    }

    @Override
    public void proDialogShow() {

    }

    @Override
    public void proDialogDissmiss() {

    }
}
