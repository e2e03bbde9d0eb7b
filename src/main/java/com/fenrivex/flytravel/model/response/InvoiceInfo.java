package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * An invoice title of the user (invoice); invoice_type "1" or "2".
 */
public class InvoiceInfo implements Serializable {
    private String id;
    private String invoice_type;
    private String title;

    public String getId() {
        return id;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public String getTitle() {
        return title;
    }
}
