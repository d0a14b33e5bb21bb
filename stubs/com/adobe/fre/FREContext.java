// Stand-in for the game runtime's extension API (host program): a context offers named functions.
package com.adobe.fre;

import java.util.Map;

public abstract class FREContext {
	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
