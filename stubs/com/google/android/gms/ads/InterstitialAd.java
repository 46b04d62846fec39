// Stand-in for the Google Mobile Ads library, which no registry here serves: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		setAdUnitId(adUnitId);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** No ad server can be reached, so no ad is ever loaded. */
	public void loadAd(AdRequest request) {
	}

	/** Whether an ad is ready to show: never, as none is loaded. */
	public boolean a() {
		return false;
	}

	/** Shows the ad; as none is ever loaded, there is nothing to show. */
	public void b() {
	}
}
