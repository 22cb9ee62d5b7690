/*
 * Picks one of two interstitial slots for a load or show call.
 */
package com.example.adssdk.intertesialAds

/**
 * Which AdUtils slot an interstitial uses: DEFAULT_AD is interstitialAd, NEW_INSTANCE_AD is
 * interstitialAdBackup.
 */
enum class InterstitialAdType {
    DEFAULT_AD,
    NEW_INSTANCE_AD
}
