// Stand-in for the ad service's ad request (not served here, and an ad service is not rebuilt):
// only the members MyActivity calls; the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		/**
		 * Ignores the id. The real Builder records the device so that it receives test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
