// Stand-in for the AdColony ad service's resume work, run on a thread of its own.
package unnamed;

import android.app.Activity;

public class AdColonyResumeTask implements Runnable {
	private final Activity activity;

	public AdColonyResumeTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AdColonyLog.info.print("[ADC] Resumed in " + activity.getLocalClassName() + ", library loaded: " + AdColonyLoader.loaded);
	}
}
