/*
 * Beside the two dialog methods, callbackInvoices hands over a List of InvoiceInfo.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.InvoiceInfo;

import java.util.List;

public interface IInvoices {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackInvoices(List<InvoiceInfo> invoiceList);
}
