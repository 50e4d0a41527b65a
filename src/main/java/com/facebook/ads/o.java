package com.facebook.ads;

public interface o extends d {
    void a(a_2 ad);

    void e(a_2 ad);
}
