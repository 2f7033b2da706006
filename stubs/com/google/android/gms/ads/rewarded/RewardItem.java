/*
 * Stand-in for the Google Mobile Ads SDK: the reward handed to OnUserEarnedRewardListener. The
 * app reads nothing from it.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Holds no amount or type, unlike the SDK's RewardItem, which reports both.
 */
public final class RewardItem {

    RewardItem() {
    }
}
