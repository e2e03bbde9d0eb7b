package com.fenrivex.flytravel.model.event;

/**
 * EventBus message: tag 1 = logged out, tag 2 = reset the room count to 1.
 */
public class TagEvent {
    private int tag;

    public TagEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
