// Stand-in for the StartApp ad service. There is no network: loads find no ad unless a test sets fill.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd {
	public static boolean fill = false;
	private boolean loaded;

	public StartAppAd(Context context) {
	}

	public static void init(Activity activity, String devId, String appId) {
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> loaded = fill);
	}

	public void showAd() {
		Log.i("StartApp", "showAd" + (loaded ? "" : ": no ad"));
		loaded = false;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
		Log.i("StartApp", "back ad");
	}
}
