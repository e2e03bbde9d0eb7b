/*
 * Reports a tap on a row with the tapped view and its position.
 */
package com.fenrivex.flytravel.adapter.interfaces;

import android.view.View;

public interface RcvItemClickListener {
    void rcvItemClick(View v, int position);
}
