// Stand-in for the AdColony ad service's resume work, run on a thread of its own.
package unnamed;

import android.app.Activity;

public class AdColonyLoader$2 implements Runnable {
	private final Activity activity;

	public AdColonyLoader$2(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AdColonyLog.info.print("[ADC] Resumed in " + activity.getLocalClassName() + ", library loaded: " + AdColonyLoader.loaded);
	}
}
