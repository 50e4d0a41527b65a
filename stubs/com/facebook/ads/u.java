// Stand-in for the Audience Network listener that the AdChoices view (b) hands to its ad.
package com.facebook.ads;

public interface u {
}
