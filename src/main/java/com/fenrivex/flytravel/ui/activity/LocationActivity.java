package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrivex.flytravel.R;

/**
 * 酒店位置: the point sent as "lat"/"lng" with its "title", shown as text. Any of them may be null.
 */
public class LocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initActionBar(R.string.location_ac_title);
        ((TextView) findViewById(R.id.tv_location_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_location_lat)).setText(getIntent().getStringExtra("lat"));
        ((TextView) findViewById(R.id.tv_location_lng)).setText(getIntent().getStringExtra("lng"));
    }
}
