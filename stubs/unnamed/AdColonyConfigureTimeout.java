// Stand-in for the AdColony ad service's configure timeout: it reports a configure that readied no zone.
package unnamed;

public class AdColonyConfigureTimeout implements Runnable {
	@Override
	public void run() {
		if (!AdColonyState.zoneStatus.containsValue(true)) {
			AdColonyLog.error.print("[ADC] Configure timed out with no zone ready.");
		}
	}
}
