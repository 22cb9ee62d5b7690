/*
 * Tags which ad kind a validation message concerns.
 */
package com.example.adssdk.utils

/**
 * The ad slot kinds named in ad id validation messages.
 */
enum class AdValidationType {
    INTERSTITIAL_AD_LOW,
    NATIVE_AD_LOW,
    APP_OPEN_AD_LOW
}
