// Stand-in for the AdMob ad service: the request as the ad manager reads it.
package unnamed;

import android.os.Bundle;

public class InternalAdRequest {
	private final Bundle extras = new Bundle();

	public Bundle getExtras() {
		return extras;
	}
}
