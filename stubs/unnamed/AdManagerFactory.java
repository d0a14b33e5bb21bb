// Stand-in for the AdMob ad service: makes the ad manager that loads and shows an interstitial.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ab;
import com.google.android.gms.internal.z;

public class AdManagerFactory {
	public static AdManager create(Context context, ab adSize, String adUnitId, AdapterCreator adapterCreator) {
		return new AdManager(adUnitId);
	}

	public static class AdapterCreator {
		public Bundle extras;

		public void setExtras(Bundle extras) {
			this.extras = extras;
		}
	}

	public static class AdManager {
		public final String adUnitId;
		private AdListenerAdapter adListener;

		AdManager(String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public void setAdListener(AdListenerAdapter adListener) throws RemoteException {
			this.adListener = adListener;
		}

		public void setAppEventListener(AppEventListenerAdapter appEventListener) throws RemoteException {
		}

		public boolean loadAd(z request) throws RemoteException {
			Log.i("AdMob", "loadAd " + adUnitId);
			new Handler(Looper.getMainLooper()).post(() -> {
				if (AdMobInterstitial.fill) {
					adListener.onAdLoaded();
				} else {
					adListener.onAdFailedToLoad();
				}
			});
			return true;
		}

		/**
		 * This stub only logs. The AdMob manager itself displays the loaded interstitial.
		 */
		public void showInterstitial() throws RemoteException {
			Log.i("AdMob", "showInterstitial " + adUnitId);
		}
	}
}
