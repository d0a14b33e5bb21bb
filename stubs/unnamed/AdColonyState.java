// Stand-in for the AdColony ad service's state. There is no network: zones get no video unless a test sets fill.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.jirbo.adcolony.AdColonyNativeAdView;

import java.util.ArrayList;
import java.util.HashMap;

public class AdColonyState {
	public static boolean fill = false;
	public static boolean configured, forceConfigure, disabled, started, newManager, paused, suspended, resumePending;
	public static Object manager;
	public static Activity activity;
	public static String[] zones = {};
	public static ArrayList<AdColonyNativeAdView> nativeAdViews = new ArrayList<>();
	public static ArrayList<VideoAd> adQueue = new ArrayList<>();
	public static ArrayList<AdAvailabilityListener> zoneListeners = new ArrayList<>();
	public static HashMap<String, Boolean> zoneStatus = new HashMap<>();
	public static final Controller controller = new Controller();

	public static class Controller {
		/**
		 * This stub ignores appId, unlike AdColony, which uses it to identify the app when
		 * fetching videos for the zones from its servers.
		 */
		public void configure(String appId, String[] zoneIds) {
			zones = zoneIds;
			new Handler(Looper.getMainLooper()).post(() -> {
				if (fill) {
					for (String zone : zoneIds) {
						zoneStatus.put(zone, true);
					}
					for (AdAvailabilityListener listener : zoneListeners) {
						listener.onAdAvailable();
					}
				}
			});
		}
	}

	public static void setActivity(Activity current) {
		activity = current;
	}

	public static void initActivity(Activity current) {
		setActivity(current);
	}

	public static void disable(String reason) {
		disabled = true;
		AdColonyLog.error.print(reason);
	}
}
