// Stand-in for the game runtime's extension API (host program): what the runtime loads.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void initialize();

	void dispose();
}
