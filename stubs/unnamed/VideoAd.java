// Stand-in for the AdColony ad service's video ad, in the first configured zone.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class VideoAd {
	private final String zone = AdColonyState.zones.length > 0 ? AdColonyState.zones[0] : null;
	private AdFinishListener listener;

	public VideoAd withListener(AdFinishListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isAvailable() {
		return Boolean.TRUE.equals(AdColonyState.zoneStatus.get(zone));
	}

	public void show() {
		if (isAvailable()) {
			AdColonyLog.info.print("[ADC] Playing video in zone " + zone);
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdFinished());
	}
}
