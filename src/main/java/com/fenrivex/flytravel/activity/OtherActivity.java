/*
 * Opens a secondary page in a Cordova web view, loading the URL that the caller passes in the
 * "secondurl" intent extra. The system back key first steps back through the web view's history
 * and only leaves the activity when there is none. The action-bar back button closes the screen at
 * once. As in MainActivity, the CordovaInterface methods return this activity and a cached thread
 * pool, and onDestroy tears down the web view.
 */
package com.fenrivex.flytravel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.util.JavaScriptInterface;
import com.fenrivex.flytravel.util.Log;
import com.fenrivex.flytravel.webviewconfig.MyWebViewDownLoadListener;
import com.fenrivex.flytravel.webviewconfig.OtherViewClient;
import com.fenrivex.flytravel.webviewconfig.WebChromeClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * 二级界面
 * @see {@link Activity}
 */
public class OtherActivity extends BaseActivity implements CordovaInterface{

	private CordovaPlugin activityResultCallback;
	
	private String baseURL;
	
	private CordovaWebView cvw;
	@Bind(R.id.actionbar_back)
	ImageView back;
	@Bind(R.id.btn_actionbar_back)
	LinearLayout llBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others);
		// Has to follow setContentView, since binding looks up the back views in the inflated
		// layout.
		ButterKnife.bind(this);

		// Whatever the caller put under "secondurl" is passed unchanged to loadUrl below.
		baseURL=getIntent().getStringExtra("secondurl");
		
		cvw = findViewById(R.id.otherView);
		cvw.getSettings().setJavaScriptEnabled(true);
		cvw.setDownloadListener(new MyWebViewDownLoadListener(this));
		OtherViewClient wvOther = new OtherViewClient(this, cvw,OtherActivity.this);
		WebChromeClient cordovaChromeClient = new WebChromeClient(this,cvw);
		// Uses the same "Android" bridge name as MainActivity, but constructs the bridge with
		// false instead of true.
		cvw.addJavascriptInterface(new JavaScriptInterface(this, false), "Android");
		cvw.setWebChromeClient(cordovaChromeClient);
		cvw.setWebViewClient(wvOther);
		cvw.removeJavascriptInterface("searchBoxJavaBridge_");

		cvw.loadUrl(baseURL);
	}
	
	@Override
	public void onBackPressed() {
		// Steps back through the web view's page history before the activity itself is closed.
		if(cvw.canGoBack()){
			cvw.goBack();
		}else{
			super.onBackPressed();
		}
	}
	
	@OnClick({R.id.btn_actionbar_back})
	public void click(View v){
		switch(v.getId()){
		case R.id.btn_actionbar_back:
			this.finish();
			break;
		}
	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	private final ExecutorService threadPool = Executors
			.newCachedThreadPool();

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		this.activityResultCallback = plugin;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.d("Destroying the Vie,onDestroy()");
		super.onDestroy();
		// The web view is torn down only if onCreate got far enough to assign it.
		if (cvw != null) {
			cvw.handleDestroy();
		}
	}
}
