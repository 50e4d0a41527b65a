package com.facebook.ads;

/**
 * Adds b() and c() to the callbacks inherited from AdListener.
 */
public interface aa extends AdListener {
    void b();

    void c();

    @Override
    void onLoggingImpression(Ad ad);
}
