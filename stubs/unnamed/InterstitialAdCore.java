// Stand-in for the AdMob ad service: the state behind an interstitial.
package unnamed;

import android.content.Context;

public class InterstitialAdCore {
	public String adUnitId;
	public AdManagerFactory.AdManager adManager;
	public InterstitialListener adListener;
	public Object appEventListener;
	public final Context context;
	public final AdManagerFactory.AdapterCreator adapterCreator = new AdManagerFactory.AdapterCreator();

	public InterstitialAdCore(Context context) {
		this.context = context;
	}

	public void checkReady(String call) {
		if (adManager == null) {
			throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before " + call + " is called.");
		}
	}
}
