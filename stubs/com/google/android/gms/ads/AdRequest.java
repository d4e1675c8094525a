/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: a request carries nothing, since
 * no ad server is asked.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
