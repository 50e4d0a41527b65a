package com.prilaria.manager.fileindexing.other;

import com.facebook.ads.w;

/**
 * Static fields are shared by the whole process and reset only when the process restarts.
 */
public class AdState {
    public static w bannerAd;
    public static int adShowCount;
    public static w interstitialAd;
    public static String lastAdTag = "";
    public static boolean adLoaded;
}
