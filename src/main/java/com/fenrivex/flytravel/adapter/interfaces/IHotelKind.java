package com.fenrivex.flytravel.adapter.interfaces;

/**
 * Booking callback with the group (room type) and child (price plan) positions.
 */
public interface IHotelKind {
    void book(int groupPosition,int childPosition);
}
