// Stand-in for the online-config service: told when the config has arrived.
package unnamed;

public interface OnlineConfigListener {
	void onDataReceived();
}
