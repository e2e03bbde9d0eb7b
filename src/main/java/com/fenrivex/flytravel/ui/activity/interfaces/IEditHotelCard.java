package com.fenrivex.flytravel.ui.activity.interfaces;

/**
 * Hotel card edit: controlPaymentValue takes the holder name and card number as strings.
 */
public interface IEditHotelCard {
    void requestSuccess();

    void proDialogDissmiss();

    void controlPaymentValue(int flag, String holderName, String number);

    void proDialogShow();

    void addTravelerBack();
}
