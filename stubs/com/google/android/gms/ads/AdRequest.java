// Stand-in for Google Mobile Ads' AdRequest: an empty request; no ads are served here.
package com.google.android.gms.ads;

/** An ad request carrying nothing; made with {@link Builder}. */
public class AdRequest {
    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static class Builder {
        /** Returns a new, empty request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
