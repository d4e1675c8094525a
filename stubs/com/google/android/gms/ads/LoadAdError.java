/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: the stand-ins never fail a load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
