package com.facebook.ads;

/**
 * Adds b() and c() to the callbacks inherited from d.
 */
public interface aa extends d {
    void b();

    void c();

    @Override
    void d(a_2 ad);
}
