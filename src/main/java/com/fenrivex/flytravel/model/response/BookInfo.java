/*
 * Holds the quote the server returns before a booking: the stay, the accepted card types, the
 * policy and the prices. Every value, numbers included, is a string as sent, and each field has
 * only a getter. It and both nested classes are Serializable, so the whole quote can go into one
 * Intent extra.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * The booking quote (GET book).
 */
public class BookInfo implements Serializable {
    private HotelBean hotel;
    private List<Creditcard> creditcards;
    private String policy;
    private String currency;
    /**
     * The price amounts are text, so any arithmetic on them needs parsing first.
     */
    private String price_total;
    private String price_value;
    private String price_tax;
    private String rate_token;
    /**
     * Field names are matched to reply keys exactly, leading underscores included, so renaming a
     * field stops it from being filled.
     */
    private String _discount;
    private String _accor_cookie;
    /**
     * These flags are strings, not booleans, so a check must compare them against the text the
     * server sends.
     */
    private String _is_need_card;
    private String _is_need_vcode;
    private String breakfast;
    private String room_price_per_day;

    public HotelBean getHotel() {
        return hotel;
    }

    public List<Creditcard> getCreditcards() {
        return creditcards;
    }

    public String getPolicy() {
        return policy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice_total() {
        return price_total;
    }

    public String getPrice_value() {
        return price_value;
    }

    public String getPrice_tax() {
        return price_tax;
    }

    public String getRate_token() {
        return rate_token;
    }

    public String get_discount() {
        return _discount;
    }

    public String get_accor_cookie() {
        return _accor_cookie;
    }

    public String get_is_need_card() {
        return _is_need_card;
    }

    public String get_is_need_vcode() {
        return _is_need_vcode;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public String getRoom_price_per_day() {
        return room_price_per_day;
    }

    /** The stay the quote is for; hotel_name is URL-encoded, dates are yyyy-MM-dd. */
    public static class HotelBean implements Serializable {
        /**
         * days, rooms, adults and childrens are counts, but they are kept as text like the prices.
         */
        private String days;
        private String hotel_name;
        private String book_start;
        private String book_end;
        private String rooms;
        private String adults;
        private String childrens;
        private String rate_code;

        public String getDays() {
            return days;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public String getBook_start() {
            return book_start;
        }

        public String getBook_end() {
            return book_end;
        }

        public String getRooms() {
            return rooms;
        }

        public String getAdults() {
            return adults;
        }

        public String getChildrens() {
            return childrens;
        }

        public String getRate_code() {
            return rate_code;
        }
    }

    /** A card type the hotel takes: its name and the code sent on booking. */
    public static class Creditcard implements Serializable {
        private String creditcard_type;
        private String creditcard_code;

        public String getCreditcard_type() {
            return creditcard_type;
        }

        public String getCreditcard_code() {
            return creditcard_code;
        }
    }
}
