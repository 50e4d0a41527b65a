// Stand-in for the Audience Network AdError: an error code and message handed to a listener.
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The error every stand-in ad reports when it is loaded: there is never an ad to show.
     */
    static AdError noFill() {
        return new AdError(1001, "No fill");
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
