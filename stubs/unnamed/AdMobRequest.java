// Stand-in for the AdMob ad service's ad request.
package unnamed;

public class AdMobRequest {
	public static class Builder {
	}

	public AdMobRequest(Builder builder, byte unused) {
	}

	public InternalAdRequest toInternal() {
		return new InternalAdRequest();
	}
}
