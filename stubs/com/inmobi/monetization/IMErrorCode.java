// Stand-in for the InMobi ad service: why a load failed.
package com.inmobi.monetization;

public enum IMErrorCode {
	NO_FILL
}
