// Stand-in for the Google Mobile Ads library, which no registry here serves: no network, no ads.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called when an interstitial is closed. */
	public void a() {
	}
}
