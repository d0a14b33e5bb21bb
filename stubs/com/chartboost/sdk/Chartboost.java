// Stand-in for the Chartboost ad service. There is no network: loads fail unless a test sets fill.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost {
	public static boolean fill = false;
	private static final Chartboost shared = new Chartboost();
	private static final String LOCATION = "Default";
	private ChartboostDelegate delegate;
	private boolean interstitialCached;
	private boolean moreAppsCached;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		interstitialCached = false;
		moreAppsCached = false;
	}

	public void startSession() {
		Log.i("Chartboost", "session started");
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** No Chartboost screen stays open, so back is never handled here. */
	public boolean onBackPressed() {
		return false;
	}

	public void cacheInterstitial() {
		later(() -> {
			interstitialCached = fill;
			if (fill) {
				delegate.didCacheInterstitial(LOCATION);
			} else {
				delegate.didFailToLoadInterstitial(LOCATION);
			}
		});
	}

	public void cacheMoreApps() {
		later(() -> {
			moreAppsCached = fill;
			if (fill) {
				delegate.didCacheMoreApps();
			} else {
				delegate.didFailToLoadMoreApps();
			}
		});
	}

	public boolean hasCachedInterstitial() {
		return interstitialCached;
	}

	public boolean hasCachedMoreApps() {
		return moreAppsCached;
	}

	/**
	 * This stub draws nothing: it logs and posts didDismissInterstitial at once. The real
	 * Chartboost shows a full-screen ad and reports the dismissal only when the user closes it.
	 */
	public void showInterstitial() {
		interstitialCached = false;
		Log.i("Chartboost", "showInterstitial");
		later(() -> delegate.didDismissInterstitial(LOCATION));
	}

	public void showMoreApps() {
		moreAppsCached = false;
		Log.i("Chartboost", "showMoreApps");
		later(() -> delegate.didDismissMoreApps());
	}

	private static void later(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
