// Stand-in for the Audience Network Ad interface: the ad object that raises a listener callback.
package com.facebook.ads;

public interface Ad {
}
