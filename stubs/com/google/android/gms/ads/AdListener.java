// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the ad callbacks, empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
