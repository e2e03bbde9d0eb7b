/*
 * Shows the setting_activity layout on top of whatever BaseActivity provides.
 */
package com.fenrivex.flytravel.activity;

import android.os.Bundle;

import com.fenrivex.flytravel.R;

public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
    }
}
