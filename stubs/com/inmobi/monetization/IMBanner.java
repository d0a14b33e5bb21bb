// Stand-in for the InMobi ad service's banner: a plain solid 320x50 px placeholder that shows.
package com.inmobi.monetization;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class IMBanner extends View {
	public IMBanner(Activity activity, String bannerId, int refreshInterval) {
		super(activity);
		setBackgroundColor(0xFF2E7D32);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(320, widthMeasureSpec), resolveSize(50, heightMeasureSpec));
	}

	public void setRefreshInterval(int seconds) {
	}

	public void loadBanner() {
		Log.i("InMobi", "loadBanner");
	}
}
