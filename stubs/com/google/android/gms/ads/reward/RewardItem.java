// Stand-in for Google Mobile Ads' RewardItem: the reward of a watched video.
package com.google.android.gms.ads.reward;

/**
 * Carries no type or amount, unlike the real RewardItem.
 */
public class RewardItem {
}
