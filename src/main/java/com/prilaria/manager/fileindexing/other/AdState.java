/*
 * Process-wide static ad state; InterstitialAds compares adShowCount with 2 and resets it to 0.
 */
package com.prilaria.manager.fileindexing.other;

import com.facebook.ads.NativeBannerAd;

public class AdState {
    public static NativeBannerAd bannerAd;
    public static int adShowCount;
    public static NativeBannerAd interstitialAd;
    public static String launchMode = "";
    public static boolean adLoaded;
}
