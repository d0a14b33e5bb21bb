// Stand-in for the AdColony ad service: told when a video ad has ended.
package unnamed;

public interface AdFinishListener {
	void onAdFinished();
}
