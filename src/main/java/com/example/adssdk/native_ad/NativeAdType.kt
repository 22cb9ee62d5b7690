/*
 * Picks one of three native ad slots for a load or show call.
 */
package com.example.adssdk.native_ad

/**
 * Which AdUtils slot a native ad uses: DEFAULT_AD is nativeAd, PRE_CACHE_AD is nativeAdBackup,
 * EXIT_SCREEN_AD is nativeAdSecond.
 */
enum class NativeAdType {
    DEFAULT_AD,
    PRE_CACHE_AD,
    EXIT_SCREEN_AD
}
