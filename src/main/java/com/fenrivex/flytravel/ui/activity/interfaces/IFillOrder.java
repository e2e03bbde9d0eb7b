/*
 * Beside the two dialog methods, receives four result lists of travelers, addresses, credit cards
 * and membership cards, a booking status with a Bundle, and four setters that each take one
 * display string. addInfoBack takes only an int type.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import android.os.Bundle;

import com.fenrivex.flytravel.model.response.AddressInfo;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;
import com.fenrivex.flytravel.model.response.TravelerInfo;

import java.util.List;

public interface IFillOrder {
    void addInfoBack(int type);

    void proDialogDissmiss();

    void proDialogShow();

    void callbackTraveler(List<TravelerInfo> result);

    void callbackAddress(List<AddressInfo> result);

    void callbackCreditCard(List<CreditCardInfo> result);

    void callbackMembershipCard(List<MembershipCardInfo> result);

    void callbackBookStatus(boolean success, Bundle bundle);

    /**
     * All ten values arrive as String, including days, rooms, adults and price, so any arithmetic
     * on them needs parsing first.
     */
    void controlAssignment(String hotel_name, String startTime, String endTime, String days, String roomname, String rooms, String adults,
                           String policy, String currency, String price);

    void setTvTraveler(String str);

    void setTvAddress(String str);

    void setTvCreditCard(String str);

    void setTvMembershipCard(String str);
}
