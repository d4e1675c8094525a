/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: the app reads nothing of a reward.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
