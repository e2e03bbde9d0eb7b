/*
 * Beside proDialogShow and proDialogDissmiss, callbackAddressList hands over a List of
 * AddressInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.AddressInfo;

import java.util.List;

public interface IAddressList {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackAddressList(List<AddressInfo> addressList);
}
