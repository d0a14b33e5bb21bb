// Stand-in for the Chartboost ad service: the callbacks that the stand-in sends.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);

	void didCacheMoreApps();

	void didFailToLoadMoreApps();

	void didDismissMoreApps();
}
