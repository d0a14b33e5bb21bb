// Stand-in for the AdMob ad service: the interstitial's callbacks.
package unnamed;

public interface InterstitialListener {
	void onAdLoaded();

	void onAdFailedToLoad();
}
