// Stand-in for the game runtime's extension API (host program): a value passed from the game.
package com.adobe.fre;

public class FREObject {
	private final int value;

	private FREObject(int value) {
		this.value = value;
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public int getAsInt() {
		return value;
	}
}
