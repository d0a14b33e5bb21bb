// Stand-in for the AdMob ad service: hands the ad manager's callbacks on to the app's listener.
package unnamed;

public class AdListenerAdapter implements InterstitialListener {
	private final InterstitialListener listener;

	public AdListenerAdapter(InterstitialListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAdLoaded() {
		listener.onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad() {
		listener.onAdFailedToLoad();
	}
}
