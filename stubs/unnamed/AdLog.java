// Stand-in for the AdMob ad service's log.
package unnamed;

import android.util.Log;

public class AdLog {
	public static void warn(String message, Throwable error) {
		Log.w("Ads", message, error);
	}
}
