package avalon.beautify.picsbeautify;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner and interstitial ads, and shows the interstitial only once it is ready.
 */
public class AdsHelper {

	static InterstitialAd interstitialAd;

	public static void setUpBanner(AdView adView) {
		adView.loadAd(new AdRequest.Builder().build());
	}

	public static void setUp(Activity activity) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public static void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
