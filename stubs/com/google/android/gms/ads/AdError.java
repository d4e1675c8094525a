/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: the stand-ins never fail.
 */
package com.google.android.gms.ads;

public class AdError {
}
