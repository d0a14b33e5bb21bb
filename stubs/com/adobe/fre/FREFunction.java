// Stand-in for the game runtime's extension API (host program): a function the game calls.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
