package lib.app.core.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.core.common.helper.AdConfig;

/**
 * Puts AdMob banners into the screens' ad containers, with the banner id that the server's ad
 * config sent.
 */
public class AdManager {

    /** The banner sizes the screens ask for. */
    public enum AdSize {
        BANNER_SMALL(com.google.android.gms.ads.AdSize.BANNER);

        private final com.google.android.gms.ads.AdSize size;

        AdSize(com.google.android.gms.ads.AdSize size) {
            this.size = size;
        }
    }

    /** Adds a banner of the given size to the container and loads it. */
    public static void showBanner(Activity activity, ViewGroup container, AdSize size) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size.size);
        adView.setAdUnitId(AdConfig.getBannerId(activity));
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
