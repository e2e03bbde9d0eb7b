/*
 * Drives a two-level expandable list of room types. Each HouseInfo is a group row with its room
 * name and lowest price. Each of its HousePriceInfo entries is a child row with price type,
 * breakfast and policy text, price, currency and a book button. A tap on a bookable button passes
 * the group and child positions to the IHotelKind callback given to the constructor. Both levels
 * reuse views through holders stored as the view tag, and they use positions as ids.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.interfaces.IHotelKind;
import com.fenrivex.flytravel.model.response.HouseInfo;
import com.fenrivex.flytravel.model.response.HousePriceInfo;
import com.fenrivex.flytravel.ui.activity.BaseActivity;

import java.util.List;

/**
 * com.fenrivex.flytravel.adapter
 */

public class HotelKindAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The children of group g are houseInfoList.get(g).getPrice(), so every group needs a non-null
     * price list or counting and lookup throw.
     */
    private List<HouseInfo> houseInfoList;
    private LayoutInflater mInflater;
    /**
     * Receives book(group, child) when a bookable price row's button is tapped.
     */
    private IHotelKind iHotelKind;

    public HotelKindAdapter(Context context, List<HouseInfo> houseInfoList, IHotelKind iHotelKind) {
        this.houseInfoList = houseInfoList;
        this.context = context;
        this.iHotelKind = iHotelKind;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public HousePriceInfo getChild(int groupPosition, int childPosition) {
        // Indexes straight into the group's price list, so positions must be in range.
        return houseInfoList.get(groupPosition).getPrice().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the child index alone, so children at the same index in different groups share
        // an id.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return houseInfoList.get(groupPosition).getPrice().size();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // Child views are found once per inflated view and cached in the tag, so a reused view
        // skips the lookups.
        if (convertView == null) {
            // Inflating with a null parent means the layout's root loses its own layout
            // parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_price, null);
            itemHolder = new ItemHolder();
            itemHolder.childPriceType = convertView.findViewById(R.id.hotel_name);
            itemHolder.childPolicy = convertView.findViewById(R.id.hotel_intro);
            itemHolder.childPricecny = convertView.findViewById(R.id.item_show_price);
            itemHolder.btnOrder = convertView.findViewById(R.id.btn_book);
            itemHolder.childCurrency = convertView.findViewById(R.id.item_show_currency);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        final HousePriceInfo priceInfo = getChild(groupPosition, childPosition);

        itemHolder.childPriceType.setText(priceInfo.getPricetypedesc());//价格类型
        String childPolicy = "";
        // Only the exact value "有" (yes) gives "含早餐，" (breakfast included). Anything else, null
        // included, gives "无早餐，" (no breakfast). With policy P the text becomes, for example,
        // "含早餐，P".
        if ("有".equals(priceInfo.getBreakfast())) {
            childPolicy += "含早餐，";
        }else{
            childPolicy += "无早餐，";
        }
        childPolicy += priceInfo.getPolicy();
        itemHolder.childPolicy.setText(childPolicy);//早餐及政策
        // Price and currency are set only when non-empty. Otherwise a reused view keeps its
        // earlier text.
        if(!TextUtils.isEmpty(priceInfo.getPricecny())){
            itemHolder.childPricecny.setText(priceInfo.getPricecny());//单价
        }
        if(!TextUtils.isEmpty(priceInfo.getCurrency())){
            itemHolder.childCurrency.setText(priceInfo.getCurrency());//币种符号
        }
        // room_status "1" marks the room as not bookable. The button turns grey here, and the
        // click handler below ignores the tap.
        if(TextUtils.equals(priceInfo.getRoom_status(), "1")){
            itemHolder.btnOrder.setBackgroundResource(R.drawable.book_btn_border_hui);//不预定背景
        }else {
            itemHolder.btnOrder.setBackgroundResource(R.drawable.book_btn_border);//可预定背景
        }
        // A new listener replaces the reused view's old one on every bind, so the captured
        // positions and priceInfo match the current row.
        itemHolder.btnOrder.setOnClickListener(new View.OnClickListener() {//预定按钮
            @Override
            public void onClick(View v) {
                // The room status is checked again at tap time, so a grey button never calls book.
                // isSingleClick also filters the tap.
                if(BaseActivity.isSingleClick(v) && !TextUtils.equals(priceInfo.getRoom_status(), "1")) {
                    iHotelKind.book(groupPosition,childPosition);
                }
            }
        });

        return convertView;
    }

    @Override
    public HouseInfo getGroup(int groupPosition) {
        return houseInfoList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return houseInfoList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        // The group id is simply its position.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_hotel_price, null);
            groupHolder = new GroupHolder();
            groupHolder.imgMarker = convertView.findViewById(R.id.item_arrow);
            groupHolder.groupRoomName = convertView.findViewById(R.id.hotel_name);
            groupHolder.grouphotelIntro = convertView.findViewById(R.id.hotel_intro);
            groupHolder.groupHotelPrice = convertView.findViewById(R.id.item_show_price);
            groupHolder.groupHotelCurrency = convertView.findViewById(R.id.item_show_currency);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The arrow is reset to point down first and then switched up if the group is expanded, so
        // a reused group view never keeps the wrong arrow.
        groupHolder.imgMarker.setImageResource(R.mipmap.arrow_bottom);
        if (isExpanded) {
            groupHolder.imgMarker.setImageResource(R.mipmap.arrow_top);
        }
        HouseInfo houseInfo = getGroup(groupPosition);
        // Name and price are set only when non-empty. Otherwise a reused view shows its earlier
        // values.
        if(!TextUtils.isEmpty(houseInfo.getRoomname())){
            groupHolder.groupRoomName.setText(houseInfo.getRoomname());//房型名称
        }
        if(!TextUtils.isEmpty(houseInfo.getPricemin())){
            groupHolder.groupHotelPrice.setText(houseInfo.getPricemin());//单价
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Every child row can be selected, so the list can deliver child clicks.
        return true;
    }

    @Override
    public boolean hasStableIds() {

        // Declares the ids stable. Because ids here are positions, the list treats whatever sits
        // at a position as the same item across data changes.
        return true;
    }



    /**
     * Caches a group row's views, so getGroupView looks them up only when it inflates a new view.
     */
    class GroupHolder {
        public ImageView imgMarker;
        public TextView groupHotelPrice;
        public TextView groupRoomName;
        public TextView grouphotelIntro;
        public TextView groupHotelCurrency;

    }

    /**
     * Caches a price row's views, so getChildView looks them up only on inflation. btnOrder is a
     * TextView that acts as the book button.
     */
    class ItemHolder {
        public TextView childPriceType;
        public TextView childPolicy;
        public TextView childPricecny;
        public TextView btnOrder;
        public TextView childCurrency;

    }
}
