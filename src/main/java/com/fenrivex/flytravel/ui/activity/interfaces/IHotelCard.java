/*
 * Extends IBase with two list callbacks, one carrying BrandInfo entries and one carrying
 * MembershipCardInfo entries.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;

import java.util.List;

public interface IHotelCard extends IBase {

    void callbackBrandinfoList(List<BrandInfo> list);

    void callbackMembershipCardList(List<MembershipCardInfo> list);
}
