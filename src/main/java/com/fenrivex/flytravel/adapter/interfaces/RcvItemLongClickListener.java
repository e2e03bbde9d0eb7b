/*
 * Reports a long press on a row with the pressed view and its position.
 */
package com.fenrivex.flytravel.adapter.interfaces;

import android.view.View;

public interface RcvItemLongClickListener {
    void rcvItemLongClick(View view,int position);
}
