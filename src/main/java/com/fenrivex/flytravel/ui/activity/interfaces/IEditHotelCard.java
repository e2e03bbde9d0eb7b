package com.fenrivex.flytravel.ui.activity.interfaces;

/**
 * Hotel card edit: controlPaymentValue takes level and card id as strings.
 */
public interface IEditHotelCard {
    void requestSuccess();

    void proDialogDissmiss();

    void controlPaymentValue(int cardPayType, String level, String cardId);

    void proDialogShow();

    void addTravelerBack();
}
