/*
 * Fills a hotel membership card row with the cardholder name, hotel group and card number, using
 * star8 and chickIndex inherited from BOrderAddInfoAdapter. An empty group or number sets an empty
 * label rather than leaving earlier text. When both name parts are null, the cardholder label is
 * not set at all.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;

import java.util.List;

public class MembershipCardAdapter extends BOrderAddInfoAdapter<MembershipCardInfo> {

    public MembershipCardAdapter(Context context, List<MembershipCardInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MembershipCardInfo membershipCardInfo) {
        // Only one name part needs to be non-null; a null part prints as nothing.
        if (membershipCardInfo.getLname_cn() != null || membershipCardInfo.getFname_cn() != null) {
            String lname = membershipCardInfo.getLname_cn(), fname = membershipCardInfo.getFname_cn();
            // With lname "A" and fname null, this shows 持卡人：A.
            holder.setText(R.id.label_cardholder, "持卡人：" + (lname != null ? lname : "") + (fname != null ? fname : ""));
        }
        if (!TextUtils.isEmpty(membershipCardInfo.getGroups())) {
            holder.setText(R.id.label_hotel_group, "酒店集团：" + membershipCardInfo.getGroups());
        } else {
            holder.setText(R.id.label_hotel_group, "");
        }
        if (!TextUtils.isEmpty(membershipCardInfo.getNumber())) {
            holder.setText(R.id.label_hotel_card_no, "会员卡号：" + star8(membershipCardInfo.getNumber()));
        } else {
            holder.setText(R.id.label_hotel_card_no, "");
        }
        // The selection mark appears only on the row whose position equals chickIndex; every other
        // row hides it.
        if (holder.getPosition() == chickIndex) {
            holder.setVisible(R.id.label_hotel_membership_card_item_isselect, true);
        } else {
            holder.setVisible(R.id.label_hotel_membership_card_item_isselect, false);
        }
    }
}
