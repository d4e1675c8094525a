/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: the stand-in sets up no adapter.
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
