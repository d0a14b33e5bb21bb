// Stand-in for the AdColony ad service's log.
package unnamed;

import android.util.Log;

public class AdColonyLog {
	public static final AdColonyLog info = new AdColonyLog(Log.INFO);
	public static final AdColonyLog error = new AdColonyLog(Log.ERROR);
	private final int priority;

	private AdColonyLog(int priority) {
		this.priority = priority;
	}

	public void print(String message) {
		Log.println(priority, "AdColony", message);
	}
}
