package com.fenrivex.flytravel.adapter.interfaces;

/**
 * Booking callback with the list position and a type code.
 */
public interface IHotelKind {
    void book(int position,int type);
}
