// Stand-in for the AdColony ad service's library loader.
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class AdColonyLoader {
	public static volatile boolean loaded = false;

	public static class LoadTask extends AsyncTask<Void, Void, Void> {
		public LoadTask(Context context) {
		}

		@Override
		protected Void doInBackground(Void... params) {
			loaded = true;
			return null;
		}
	}
}
