// Stand-in for the Audience Network native ad that a media view (r) shows.
package com.facebook.ads;

public abstract class s {
    abstract com.facebook.ads.internal.w.d f();
}
