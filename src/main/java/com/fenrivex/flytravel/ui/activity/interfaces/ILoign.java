/*
 * Declares the two dialog methods and loginBackSucceed, which receives a UserInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.UserInfo;

public interface ILoign {
    void proDialogShow();

    void proDialogDissmiss();

    void loginBackSucceed(UserInfo userInfo);
}
