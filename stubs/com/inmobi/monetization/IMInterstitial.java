// Stand-in for the InMobi ad service's interstitial. There is no network: loads fail unless a test sets fill.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IMInterstitial {
	public enum State { INIT, LOADING, READY, ACTIVE }

	public static boolean fill = false;
	private State state = State.INIT;
	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		state = State.LOADING;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (fill) {
				state = State.READY;
				listener.onInterstitialLoaded(this);
			} else {
				state = State.INIT;
				listener.onInterstitialFailed(this, IMErrorCode.NO_FILL);
			}
		});
	}

	public State getState() {
		return state;
	}

	/**
	 * This stub only logs and sets ACTIVE. InMobi itself opens the ad and calls
	 * onShowInterstitialScreen.
	 */
	public void show() {
		Log.i("InMobi", "show interstitial");
		state = State.ACTIVE;
	}
}
