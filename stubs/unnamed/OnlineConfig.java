// Stand-in for the online-config and analytics service. The values it last received stay in the
// app's SharedPreferences file "online_config"; a test writes there what the service answers.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OnlineConfig {
	private static OnlineConfigListener listener;

	public static void updateOnlineConfig(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onDataReceived();
			}
		});
	}

	public static String getConfigParam(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setOnlineConfigListener(OnlineConfigListener configListener) {
		listener = configListener;
	}

	public static void onResume(Context context, String appKey) {
	}

	public static void onPause(Context context) {
	}
}
