// Stand-in for the AdColony ad service: told when a zone has a video ready.
package unnamed;

public interface AdAvailabilityListener {
	void onAdAvailable();
}
