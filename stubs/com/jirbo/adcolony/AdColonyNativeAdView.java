// Stand-in for the AdColony ad service's native ad view: a video and its overlay, registered with AdColony.
package com.jirbo.adcolony;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import unnamed.AdColonyState;

public class AdColonyNativeAdView {
	public boolean k_2;
	public boolean f_3;
	public VideoView a_4;
	public View a_10;

	public AdColonyNativeAdView(Context context) {
		a_4 = new VideoView(context);
		a_10 = new View(context);
		AdColonyState.nativeAdViews.add(this);
	}

	/** Pauses the video. */
	public void d() {
		a_4.pause();
	}
}
