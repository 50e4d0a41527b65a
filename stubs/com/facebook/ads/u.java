// Stand-in for the Audience Network listener that the AdChoices view hands to its ad.
package com.facebook.ads;

public interface u {
}
