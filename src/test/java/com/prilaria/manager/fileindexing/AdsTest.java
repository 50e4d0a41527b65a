/*
 * Launches the app over generated files and checks that, while no ad fills, every ad place keeps
 * its placeholder: the banner stays hidden behind its message, native ad rows show their label
 * with the call-to-action hidden, and interstitials are refused. Files are made first, then the
 * app is launched and a folder is opened, using the inherited helpers for files, rows and taps.
 */
package com.prilaria.manager.fileindexing;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.prilaria.manager.fileindexing.other.AdState;
import com.prilaria.manager.fileindexing.other.InterstitialAds;

import org.junit.Test;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The banner, the native ad rows and the interstitial, through the never-filling stand-in. */
public class AdsTest extends Screens {

    private static void assertUnfilledAdRow(MainActivity activity) {
        View ad = row(activity, "");
        assertEquals(View.VISIBLE, ad.findViewById(R.id.txtAdvertisement).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void everyAdPlaceStaysOnItsPlaceholderWhileNothingFills() throws Exception {
        // Work gets seven files and the root gets seven more folders, each holding one file.
        for (int i = 0; i < 7; i++) {
            file("Work/f" + i + ".pdf", 1, 1000 + i);
            file("Folder" + i + "/a.txt", 1, 100 + i);
        }
        MainActivity activity = launch();

        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtMessageAds).getVisibility());

        assertUnfilledAdRow(activity);
        int adRow = rows(activity).indexOf("");
        boolean slot = AdState.adLoaded;
        // Passing a null view makes the adapter build a fresh ad row, which must flip
        // AdState.adLoaded.
        list(activity).getAdapter().getView(adRow, null, list(activity));
        assertEquals("each new ad row takes the other slot", !slot, AdState.adLoaded);

        tapFolder(activity, "Work");
        assertUnfilledAdRow(activity);
        assertNull(AdState.bannerAd);
        assertNull(AdState.interstitialAd);

        assertFalse(InterstitialAds.tryShowInterstitial(activity, false));
        // Resuming the fragment again must not make an interstitial available.
        activity.getFragmentManager().findFragmentById(R.id.fragment).onResume();
        assertFalse(InterstitialAds.tryShowInterstitial(activity, false));

        // A second launch is destroyed at once, so teardown with unfilled ads runs too.
        Host.launch(android.content.Intent.ACTION_MAIN).destroy();
    }
}
