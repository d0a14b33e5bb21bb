// Stand-in for the InMobi ad service: the interstitial's callbacks.
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	void onInterstitialInteraction(IMInterstitial interstitial, Map<String, String> params);

	void onInterstitialLoaded(IMInterstitial interstitial);

	void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode);

	void onLeaveApplication(IMInterstitial interstitial);

	void onDismissInterstitialScreen(IMInterstitial interstitial);

	void onShowInterstitialScreen(IMInterstitial interstitial);
}
