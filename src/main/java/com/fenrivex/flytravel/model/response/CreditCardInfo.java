package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A credit card of the user (card); cardtype is the type name.
 */
public class CreditCardInfo implements Serializable {
    private String id;
    private String cardholder;
    private String cardid;
    private String cardtype;
    private String passtime;

    public String getId() {
        return id;
    }

    public String getCardholder() {
        return cardholder;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getPasstime() {
        return passtime;
    }
}
