/*
 * Declares requestSuccess, the two dialog methods, and controlPaymentValue, which pairs an int
 * type with an InvoiceInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.InvoiceInfo;

public interface IEditInvoices {
    void requestSuccess();

    void proDialogDissmiss();

    void proDialogShow();

    void controlPaymentValue(int type, InvoiceInfo invoiceInfo);
}
