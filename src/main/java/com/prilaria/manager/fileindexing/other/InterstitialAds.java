/*
 * Manages one process-wide interstitial and a banner loader through static state shared by every
 * instance. tryShowInterstitial creates and loads the interstitial when there is none, and reports
 * whether a loaded one is ready. When one is ready and AdState.adShowCount is 2, it opens a
 * blocking loading dialog that shows the ad after 2000 ms. Callbacks on the shown ad clear it so a
 * later call loads a new one, and they count errors toward a limit that stops further attempts.
 */
package com.prilaria.manager.fileindexing.other;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAds {
        /**
         * Null until the first tryShowInterstitial call, and again after a dismissal or error.
         */
        static InterstitialAd interstitial;
        /**
         * Static, so the most recently constructed instance's context is the one every instance's
         * loadBannerAd uses.
         */
        static Context appContext;

        static ProgressDialog loadingDialog;
        static Handler delayHandler;

        /**
         * Errors counted on shown interstitials; reaching 4 blocks tryShowInterstitial.
         */
        static int displayCount = 0;
        static int retryCount = 0;

        public InterstitialAds(Context context) {
            appContext = context;
        }

        public static void showInterstitial() {
            interstitial.show();
            // Both the dismissed and error callbacks clear interstitial, so the next tryShowInterstitial
            // builds a fresh one. Only the error callback counts toward displayCount's limit of 4.
            // The loaded callback resets that count to 0.
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitial = null;
                    AdState.adShowCount = 0;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    displayCount = 0;
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    interstitial = null;

                    displayCount++;
                    AdState.adShowCount = 0;
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });
        }

        static void showLoadingDialog(Context context) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("Advertisement loading...");
            // Neither back nor an outside touch closes the dialog, so it stays up for the full
            // 2000 ms.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

            delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The ad is shown before the dialog is dismissed. removeCallbacksAndMessages
                    // then drops anything else still queued on this handler.
                    showInterstitial();
                    loadingDialog.dismiss();
                    delayHandler.removeCallbacksAndMessages(null);
                }
            }, 2000);
        }

        public static boolean tryShowInterstitial(final Context context, final boolean wait) {
            // Once four errors have been counted, this returns false until a loaded callback resets
            // the counter.
            if (displayCount == 4) return false;
            if (interstitial != null && interstitial.isAdLoaded()) {
                // Only an adShowCount of exactly 2 opens the dialog and so shows the ad, yet any
                // loaded ad returns true. For example, a count of 1 returns true without showing
                // anything.
                if (AdState.adShowCount == 2) {
                    showLoadingDialog(context);
                }
                return true;
            } else if (interstitial == null) {

                com.facebook.ads.AdSettings.addTestDevice(context.getResources().getString(R.string.facebook_test_id));
                // The placement id and the test device id both come from string resources.
                interstitial = new InterstitialAd(context, context.getResources().getString(R.string.facebook_intersial_ads));

                interstitial.loadAd();
            }

            return false;
        }

        public void loadBannerAd (AdView adView, final LinearLayout container, final TextView placeholder) {
            com.facebook.ads.AdSettings.addTestDevice(appContext.getResources().getString(R.string.facebook_test_id));
            // The view is added before loading, but the container is shown and the placeholder
            // hidden only on the loaded callback. On error the placeholder stays.
            container.addView( adView );

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    container.setVisibility(View.VISIBLE);
                    placeholder.setVisibility(View.GONE);
                }

                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            // The listener is attached before loadAd so it is in place for the loaded callback.
            adView.loadAd();

        }
}
