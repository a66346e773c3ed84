// Stand-in for the ad service's banner view (not served here, and an ad service is not rebuilt):
// a plain View that the layout holds; loadAd shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here. The real AdView fetches and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
