/*
 * Single callback that the rewarded-ad flow invokes when the reward is earned.
 */
package com.ixdetra.flagsbingo.ad;

interface RewardCallback {
    void onReward();
}
