package com.fenrivex.flytravel.activity;

import android.app.Activity;

/**
 * Base of the screens of the web-view version (this package): a plain Activity.
 */
public class BaseActivity extends Activity {

}
