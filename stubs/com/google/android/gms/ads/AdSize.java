// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    /** 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize();
}
