// Stand-in for the AdMob ad service's interstitial. There is no network: loads fail unless a test sets fill.
package unnamed;

import android.content.Context;

public class AdMobInterstitial {
	public static boolean fill = false;
	public final InterstitialAdCore impl;

	public AdMobInterstitial(Context context) {
		impl = new InterstitialAdCore(context);
	}
}
