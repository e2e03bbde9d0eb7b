package com.fenrivex.flytravel.model.response;

/**
 * A credit card type name (creditcard).
 */
public class CreditcardType {
    private String creditcard_type;

    public String getCreditcard_type() {
        return creditcard_type;
    }
}
