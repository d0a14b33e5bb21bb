// Stand-in for the AdMob ad service: wraps the app-event listener for the ad manager.
package unnamed;

public class AppEventListenerAdapter {
	public AppEventListenerAdapter(Object appEventListener) {
	}
}
