/*
 * Gathers unrelated helpers into one class: a companion object of static tables and functions, and
 * instance methods that implement several callback interfaces. The companion holds resource
 * attribute id arrays, integer lookup tables used by a frame-length calculation, and a
 * bucket-chain removal routine built on power-of-two tables. It also parses and logs notification
 * payloads, loads images with Glide, follows HTTP redirects, escapes bytes, converts digits
 * between ASCII and the persianDigits characters, and replaces files. The bucket table for
 * findEntryIndex comes from newPow2Array and is read and written only through getUnsigned and
 * setElement, so callers never handle its element type. The instance side keeps no fields; its
 * overrides write GIF data to a file, scale parsed floats, resolve hostnames, create queues and
 * start lifecycle listeners at once.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.ByteString
import androidx.fragment.app.l0_2
import androidx.window.layout.d_2
import c4.GifDrawableState
import com.airbnb.lottie.parser.moshi.JsonReader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.gms.internal.play_billing.zzhl
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import d7.Transform
import e2.StateToken
import e5.LoadingDialog
import g4.FutureTarget
import g4.RequestOptions
import g4.SizedRequestOptions
import j3.DurationParser
import j3.ScaledParser
import k4.ImageFileWriter
import k4.ImagePriority
import k5.QueueFactory
import mb.ArrayUtils
import oc.HostResolver
import p3.DataEncoder
import p3.EncodeOptions
import p4.HttpRequest
import p4.HttpResponse
import q4.HttpConnection
import r3.ResourceRef
import r4.RedirectOptions
import s.Receiver
import s.ReceiverWrapper
import ua.ImageViewTarget
import app.ads2.AdUtils
import y4.NotificationData
import y8.StateCallback
import ads.interstitial.AdResponseListener
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayDeque

/**
 * Implements eight interfaces but declares no instance fields, so every instance behaves the same
 * and only its identity differs.
 */
class AppUtils : DataEncoder, Lifecycle, Transform, ScaledParser, QueueFactory, HostResolver, StateCallback,
    AdResponseListener {

    companion object {
        @JvmField
        val mpegLayerIds = intArrayOf(1, 2, 3, 6)
        /**
         * computeFrameLength indexes this array with sampleRateIndex: 0 gives 48000, 1 gives 44100
         * and 2 gives 32000, and that value picks one of its three branches.
         */
        @JvmField
        val sampleRates44 = intArrayOf(48000, 44100, 32000)
        /**
         * Each entry is exactly half of the sampleRates44 entry at the same index, for example
         * 24000 against 48000.
         */
        @JvmField
        val sampleRatesLow = intArrayOf(24000, 22050, 16000)


        @JvmField
        var initialized = false
        @JvmField
        var callerClass: Class<*>? = null


        /**
         * Writes value into a table made by newPow2Array, narrowing it to the element type: 300
         * stored in a ByteArray becomes 44 and 200 becomes -56. Callers must keep values within
         * the table's unsigned range and read them back through getUnsigned. Storage that is
         * neither a byte nor a short array is cast to IntArray and throws ClassCastException if it
         * is anything else.
         */
        @JvmStatic
        fun setElement(index: Int, value: Int, storage: Any?) {
            if (storage is ByteArray) {
                storage[index] = value.toByte()
            } else if (storage is ShortArray) {
                storage[index] = value.toShort()
            } else {
                (storage as IntArray)[index] = value
            }
        }

        /**
         * Counterpart of setElement: byte entries are masked with 255 and short entries with
         * 65535, so the -56 stored for 200 reads back as 200. Int entries come back unchanged.
         */
        @JvmStatic
        fun getUnsigned(index: Int, storage: Any?): Int {
            return if (storage is ByteArray) {
                (storage as ByteArray)[index].toInt() and 255
            } else if (storage is ShortArray) {
                (storage as ShortArray)[index].toInt() and '\uffff'.toInt()
            } else (storage as IntArray)[index]
        }

        @JvmField
        val channelCounts = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
        /**
         * Has 19 entries, the same count as frameSizeTable, and shares its row index;
         * computeFrameLength multiplies an entry by 6 at 32000 and by 4 at 48000.
         */
        @JvmField
        val bitrateTableA = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160,
            192, 224, 256, 320, 384, 448, 512, 576, 640
        )
        /**
         * Read only in the 44100 branch of computeFrameLength, where an odd versionIndex adds 1 to
         * the entry before it is doubled.
         */
        @JvmField
        val frameSizeTable = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348,
            417, 487, 557, 696, 835, 975, 1114, 1253, 1393
        )
        /**
         * Sixteen entries that never decrease, running from 1 up to 8.
         */
        @JvmField
        val sampleRateCodes = intArrayOf(
            1, 2, 2, 2, 2,
            3, 3, 4, 4, 5, 6, 6, 6,
            7, 8, 8
        )

        /**
         * Sixteen entries in three groups; inside each group the rate doubles twice (8000, 16000,
         * 32000; 11025, 22050, 44100; 12000, 24000, 48000). The -1 entries sit at positions 0, 4,
         * 5, 9, 10, 14 and 15.
         */
        @JvmField
        val sampleRateTable = intArrayOf(
            -1, 8000, 16000, 32000, -1,
            -1, 11025, 22050, 44100, -1,
            -1, 12000, 24000, 48000, -1, -1
        )

        /**
         * Twenty-nine entries in strictly ascending order.
         */
        @JvmField
        val bitrateTableB: IntArray = intArrayOf(
            64, 112, 128, 192, 224, 256, 384, 448,
            512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944,
            3072, 3840, 4096, 6144, 7680
        )

        // Picks the smallest element type that can hold indices up to the given size.
        @JvmStatic
        fun newPow2Array(a: Int): Any {
            // highestOneBit(a) equals a only when a has a single set bit, so 6 fails (its highest
            // bit is 4) while 8 passes; 1 and anything above 2^30 fail the range test.
            require(!(a < 2 || a > (1 shl 30) || Integer.highestOneBit(a) != a)) { "must be power of 2 between 2^1 and 2^30: $a" }
            // Worked sizes: 256 gives a ByteArray, 512 a ShortArray and 131072 an IntArray. Values
            // stored later must fit the unsigned range of the chosen type.
            return if (a <= 256) {
                ByteArray(a)
            } else {
                if (a <= 65536) {
                    ShortArray(a)
                } else {
                    IntArray(a)
                }
            }
        }



        /**
         * In every attribute array here that mixes both kinds, framework android.R.attr ids come
         * before the app's R.attr ids. Position is the only index a reader of these arrays gets,
         * so inserting or reordering an entry shifts every later position.
         */
        @JvmField
        val colorAlphaAttrs = intArrayOf(
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            R.attr.alpha, R.attr.lStar
        )


        @JvmField
        val fontProviderAttrs = intArrayOf(
            R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily
        )

        /**
         * Framework and app ids for the same five attributes; the app ids list those names
         * alphabetically, while the framework ids follow their own order.
         */
        @JvmField
        val fontAttrs = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
            R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings,
            R.attr.fontWeight, R.attr.ttcIndex
        )


        /**
         * Twelve framework ids and no app ids.
         */
        @JvmField
        val gradientAttrs = intArrayOf(
            android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY,
            android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
        )


        @JvmField
        val colorOffsetAttrs = intArrayOf(
            android.R.attr.color, android.R.attr.offset
        )

        @JvmField
        val scrollViewAttrs = intArrayOf(
            R.attr.layout_scrollEffect, R.attr.layout_scrollFlags,
            R.attr.layout_scrollInterpolator
        )

        @JvmField
        val badgeAttrs = intArrayOf(
            R.attr.backgroundColor, R.attr.badgeGravity, R.attr.badgeHeight,
            R.attr.badgeRadius, R.attr.badgeShapeAppearance,
            R.attr.badgeShapeAppearanceOverlay, R.attr.badgeTextAppearance,
            R.attr.badgeTextColor, R.attr.badgeWidePadding, R.attr.badgeWidth,
            R.attr.badgeWithTextHeight, R.attr.badgeWithTextRadius,
            R.attr.badgeWithTextShapeAppearance,
            R.attr.badgeWithTextShapeAppearanceOverlay,
            R.attr.badgeWithTextWidth, R.attr.horizontalOffset,
            R.attr.horizontalOffsetWithText, R.attr.maxCharacterCount, R.attr.number,
            R.attr.offsetAlignmentMode, R.attr.verticalOffset, R.attr.verticalOffsetWithText
        )

        @JvmField
        val progressAttrs = intArrayOf(
            android.R.attr.indeterminate,
            R.attr.hideAnimationBehavior,
            R.attr.indicatorColor,
            R.attr.minHideDelay,
            R.attr.showAnimationBehavior,
            R.attr.showDelay,
            R.attr.trackColor,
            R.attr.trackCornerRadius,
            R.attr.trackThickness
        )

        @JvmField
        val bottomSheetAttrs = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            R.attr.backgroundTint,
            R.attr.behavior_draggable, R.attr.behavior_expandedOffset,
            R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio,
            R.attr.behavior_hideable, R.attr.behavior_peekHeight,
            R.attr.behavior_saveFlags, R.attr.behavior_significantVelocityThreshold,
            R.attr.behavior_skipCollapsed, R.attr.gestureInsetBottomIgnored,
            R.attr.marginLeftSystemWindowInsets, R.attr.marginRightSystemWindowInsets,
            R.attr.marginTopSystemWindowInsets, R.attr.paddingBottomSystemWindowInsets,
            R.attr.paddingLeftSystemWindowInsets, R.attr.paddingRightSystemWindowInsets,
            R.attr.paddingTopSystemWindowInsets, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.shouldRemoveExpandedCorners
        )


        @JvmField
        val cardViewAttrs = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding,
            R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight, R.attr.contentPaddingTop
        )

        @JvmField
        val chipAttrs = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text,
            android.R.attr.checkable,
            R.attr.checkedIcon, R.attr.checkedIconEnabled,
            R.attr.checkedIconTint, R.attr.checkedIconVisible,
            R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding,
            R.attr.chipIcon, R.attr.chipIconEnabled, R.attr.chipIconSize,
            R.attr.chipIconTint, R.attr.chipIconVisible, R.attr.chipMinHeight,
            R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding,
            R.attr.chipStrokeColor, R.attr.chipStrokeWidth, R.attr.chipSurfaceColor,
            R.attr.closeIcon, R.attr.closeIconEnabled, R.attr.closeIconEndPadding,
            R.attr.closeIconSize, R.attr.closeIconStartPadding,
            R.attr.closeIconTint, R.attr.closeIconVisible, R.attr.ensureMinTouchTargetSize,
            R.attr.hideMotionSpec, R.attr.iconEndPadding, R.attr.iconStartPadding,
            R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding
        )

        @JvmField
        val clockFaceAttrs = intArrayOf(
            R.attr.clockFaceBackgroundColor,
            R.attr.clockNumberTextColor
        )

        @JvmField
        val clockHandAttrs = intArrayOf(
            R.attr.clockHandColor,
            R.attr.materialCircleRadius,
            R.attr.selectorSize
        )

        @JvmField
        val fabBehaviorAttrs = intArrayOf(
            R.attr.behavior_autoHide,
            R.attr.behavior_autoShrink
        )


        /**
         * Holds only the first entry of fabBehaviorAttrs.
         */
        @JvmField
        val fabHideAttrs = intArrayOf(R.attr.behavior_autoHide)

        @JvmField
        val foregroundAttrs = intArrayOf(
            android.R.attr.foreground, android.R.attr.foregroundGravity,
            R.attr.foregroundInsidePadding
        )

        @JvmField
        val indeterminateAttrs = intArrayOf(
            R.attr.indeterminateAnimationType, R.attr.indicatorDirectionLinear
        )

        @JvmField
        val dropdownAttrs = intArrayOf(
            android.R.attr.inputType, android.R.attr.popupElevation,
            R.attr.simpleItemLayout, R.attr.simpleItemSelectedColor,
            R.attr.simpleItemSelectedRippleColor, R.attr.simpleItems
        )

        @JvmField
        val materialButtonAttrs = intArrayOf(
            android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            R.attr.backgroundTint, R.attr.backgroundTintMode,
            R.attr.cornerRadius, R.attr.elevation, R.attr.icon, R.attr.iconGravity,
            R.attr.iconPadding,
            R.attr.iconSize, R.attr.iconTint, R.attr.iconTintMode,
            R.attr.rippleColor,
            R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor,
            R.attr.strokeWidth,
            R.attr.toggleCheckedStateOnClick
        )


        @JvmField
        val toggleGroupAttrs = intArrayOf(
            android.R.attr.enabled, R.attr.checkedButton,
            R.attr.selectionRequired, R.attr.singleSelection
        )

        @JvmField
        val datePickerAttrs = intArrayOf(
            android.R.attr.windowFullscreen, R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle,
            R.attr.nestedScrollable, R.attr.rangeFillColor, R.attr.yearSelectedStyle,
            R.attr.yearStyle, R.attr.yearTodayStyle
        )


        @JvmField
        val navigationItemAttrs = intArrayOf(
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth,
            R.attr.itemTextColor
        )


        @JvmField
        val materialCardAttrs = intArrayOf(
            android.R.attr.checkable, R.attr.cardForegroundColor, R.attr.checkedIcon,
            R.attr.checkedIconGravity, R.attr.checkedIconMargin, R.attr.checkedIconSize,
            R.attr.checkedIconTint,
            R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.state_dragged,
            R.attr.strokeColor, R.attr.strokeWidth
        )

        @JvmField
        val checkboxAttrs = intArrayOf(
            android.R.attr.button, R.attr.buttonCompat, R.attr.buttonIcon,
            R.attr.buttonIconTint, R.attr.buttonIconTintMode, R.attr.buttonTint,
            R.attr.centerIfNoTextEnabled, R.attr.checkedState, R.attr.errorAccessibilityLabel,
            R.attr.errorShown, R.attr.useMaterialThemeColors
        )

        /**
         * Both entries also appear in checkboxAttrs.
         */
        @JvmField
        val checkboxTintAttrs = intArrayOf(
            R.attr.buttonTint,
            R.attr.useMaterialThemeColors
        )

        @JvmField
        val shapeAttrs = intArrayOf(
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay
        )

        /**
         * Shares its last two entries with lineHeightAttrs below and differs only in the first.
         */
        @JvmField
        val letterSpacingAttrs = intArrayOf(
            android.R.attr.letterSpacing, android.R.attr.lineHeight,
            R.attr.lineHeight
        )

        @JvmField
        val lineHeightAttrs = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.lineHeight,
            R.attr.lineHeight
        )

        @JvmField
        val clockIconAttrs = intArrayOf(
            R.attr.clockIcon,
            R.attr.keyboardIcon
        )

        @JvmField
        val toolbarAttrs = intArrayOf(
            R.attr.logoAdjustViewBounds, R.attr.logoScaleType,
            R.attr.navigationIconTint, R.attr.subtitleCentered, R.attr.titleCentered
        )

        @JvmField
        val circleRadiusAttrs = intArrayOf(
            R.attr.materialCircleRadius
        )

        @JvmField
        val overlapAttrs = intArrayOf(R.attr.behavior_overlapTop)

        @JvmField
        val cornerAttrs = intArrayOf(
            R.attr.cornerFamily,
            R.attr.cornerFamilyBottomLeft,
            R.attr.cornerFamilyBottomRight,
            R.attr.cornerFamilyTopLeft,
            R.attr.cornerFamilyTopRight,
            R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft,
            R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight
        )

        @JvmField
        val contentPaddingAttrs = intArrayOf(
            R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingEnd,
            R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingStart,
            R.attr.contentPaddingTop, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.strokeColor, R.attr.strokeWidth
        )

        @JvmField
        val bottomAppBarAttrs = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            R.attr.backgroundTint,
            R.attr.behavior_draggable,
            R.attr.coplanarSiblingViewId, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay
        )

        @JvmField
        val snackbarAttrs = intArrayOf(
            android.R.attr.maxWidth, R.attr.actionTextColorAlpha,
            R.attr.animationMode, R.attr.backgroundOverlayColorAlpha,
            R.attr.backgroundTint, R.attr.backgroundTintMode,
            R.attr.elevation, R.attr.maxActionInlineWidth, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay
        )

        @JvmField
        val tabLayoutAttrs = intArrayOf(
            R.attr.tabBackground, R.attr.tabContentStart, R.attr.tabGravity,
            R.attr.tabIconTint, R.attr.tabIconTintMode, R.attr.tabIndicator,
            R.attr.tabIndicatorAnimationDuration, R.attr.tabIndicatorAnimationMode,
            R.attr.tabIndicatorColor, R.attr.tabIndicatorFullWidth,
            R.attr.tabIndicatorGravity, R.attr.tabIndicatorHeight,
            R.attr.tabInlineLabel, R.attr.tabMaxWidth, R.attr.tabMinWidth,
            R.attr.tabMode, R.attr.tabPadding, R.attr.tabPaddingBottom,
            R.attr.tabPaddingEnd, R.attr.tabPaddingStart, R.attr.tabPaddingTop,
            R.attr.tabRippleColor, R.attr.tabSelectedTextAppearance,
            R.attr.tabSelectedTextColor, R.attr.tabTextAppearance, R.attr.tabTextColor,
            R.attr.tabUnboundedRipple
        )

        @JvmField
        val textAppearanceAttrs = intArrayOf(
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight,
            R.attr.fontFamily, R.attr.fontVariationSettings,
            R.attr.textAllCaps, R.attr.textLocale
        )

        @JvmField
        val textInputFocusAttrs = intArrayOf(
            R.attr.textInputLayoutFocusedRectEnabled
        )

        @JvmField
        val textInputLayoutAttrs = intArrayOf(
            android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms,
            android.R.attr.minEms, R.attr.boxBackgroundColor, R.attr.boxBackgroundMode,
            R.attr.boxCollapsedPaddingTop, R.attr.boxCornerRadiusBottomEnd,
            R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd,
            R.attr.boxCornerRadiusTopStart, R.attr.boxStrokeColor,
            R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused,
            R.attr.counterEnabled, R.attr.counterMaxLength,
            R.attr.counterOverflowTextAppearance, R.attr.counterOverflowTextColor,
            R.attr.counterTextAppearance, R.attr.counterTextColor,
            R.attr.endIconCheckable, R.attr.endIconContentDescription,
            R.attr.endIconDrawable, R.attr.endIconMinSize, R.attr.endIconMode,
            R.attr.endIconScaleType, R.attr.endIconTint, R.attr.endIconTintMode,
            R.attr.errorAccessibilityLiveRegion, R.attr.errorContentDescription,
            R.attr.errorEnabled, R.attr.errorIconDrawable, R.attr.errorIconTint,
            R.attr.errorIconTintMode, R.attr.errorTextAppearance, R.attr.errorTextColor,
            R.attr.expandedHintEnabled, R.attr.helperText, R.attr.helperTextEnabled,
            R.attr.helperTextTextAppearance, R.attr.helperTextTextColor,
            R.attr.hintAnimationEnabled, R.attr.hintEnabled, R.attr.hintTextAppearance,
            R.attr.hintTextColor, R.attr.passwordToggleContentDescription,
            R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled,
            R.attr.passwordToggleTint, R.attr.passwordToggleTintMode,
            R.attr.placeholderText, R.attr.placeholderTextAppearance,
            R.attr.placeholderTextColor, R.attr.prefixText, R.attr.prefixTextAppearance,
            R.attr.prefixTextColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.startIconCheckable, R.attr.startIconContentDescription,
            R.attr.startIconDrawable, R.attr.startIconMinSize, R.attr.startIconScaleType,
            R.attr.startIconTint, R.attr.startIconTintMode, R.attr.suffixText,
            R.attr.suffixTextAppearance, R.attr.suffixTextColor
        )

        @JvmField
        val textAppearanceThemeAttrs = intArrayOf(
            android.R.attr.textAppearance,
            R.attr.enforceMaterialTheme,
            R.attr.enforceTextAppearance
        )

        @JvmField
        val drawableAttrs = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )

        @JvmField
        val idDrawableAttrs = intArrayOf(
            android.R.attr.id,
            android.R.attr.drawable
        )

        @JvmField
        val transitionAttrs = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
        )

        /**
         * The four StateToken constants are built once when the class initializes, so every reader
         * shares the same objects.
         */
        @JvmField
        val NULL_TOKEN = StateToken("NULL", 5)

        /**
         * defaultInstance and secondaryInstance are two separate objects; because the class holds
         * no instance state, they act the same and differ only by reference.
         */
        @JvmField
        val defaultInstance = AppUtils()

        @JvmField
        val STATE_REG = StateToken("STATE_REG", 5)

        @JvmField
        val STATE_COMPLETED = StateToken("STATE_COMPLETED", 5)

        @JvmField
        val STATE_CANCELLED = StateToken("STATE_CANCELLED", 5)

        @JvmField
        val secondaryInstance = AppUtils()

        @JvmField
        val navActionAttrs = intArrayOf(
            android.R.attr.id, R.attr.destination, R.attr.enterAnim,
            R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim,
            R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive,
            R.attr.popUpToSaveState, R.attr.restoreState
        )

        @JvmField
        val navArgumentAttrs = intArrayOf(
            android.R.attr.name, android.R.attr.defaultValue, R.attr.argType,
            R.attr.nullable
        )

        @JvmField
        val navDeepLinkAttrs = intArrayOf(
            android.R.attr.autoVerify,
            R.attr.action,
            R.attr.mimeType,
            R.attr.uri
        )

        @JvmField
        val navGraphAttrs = intArrayOf(
            R.attr.startDestination
        )

        @JvmField
        val navFragmentAttrs = intArrayOf(
            android.R.attr.label,
            android.R.attr.id,
            R.attr.route
        )

        @JvmField
        val selectableBackgroundAttrs = intArrayOf(
            android.R.attr.selectableItemBackground,
            R.attr.selectableItemBackground
        )

        /**
         * switchPrefCompatAttrs below starts with these same three framework ids and adds the two
         * switch text attributes in both framework and app form.
         */
        @JvmField
        val switchPrefAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            R.attr.disableDependentsState,
            R.attr.summaryOff,
            R.attr.summaryOn
        )

        /**
         * Six framework ids, followed by the same six names as app ids sorted alphabetically.
         */
        @JvmField
        val dialogPrefAttrs = intArrayOf(
            android.R.attr.dialogTitle,
            android.R.attr.dialogMessage,
            android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText,
            android.R.attr.negativeButtonText,
            android.R.attr.dialogLayout,
            R.attr.dialogIcon,
            R.attr.dialogLayout,
            R.attr.dialogMessage,
            R.attr.dialogTitle,
            R.attr.negativeButtonText,
            R.attr.positiveButtonText
        )

        @JvmField
        val simpleSummaryAttrs = intArrayOf(
            R.attr.useSimpleSummaryProvider
        )

        @JvmField
        val listPrefAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.entryValues,
            R.attr.entries,
            R.attr.entryValues,
            R.attr.useSimpleSummaryProvider
        )

        /**
         * Matches listPrefAttrs without its final useSimpleSummaryProvider entry.
         */
        @JvmField
        val multiListPrefAttrs = intArrayOf(
            android.R.attr.entries,
            android.R.attr.entryValues,
            R.attr.entries,
            R.attr.entryValues
        )

        /**
         * Sixteen framework ids followed by twenty app ids, with the app ids sorted by name.
         */
        @JvmField
        val preferenceAttrs = intArrayOf(
            android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled,
            android.R.attr.layout, android.R.attr.title, android.R.attr.selectable,
            android.R.attr.key, android.R.attr.summary, android.R.attr.order,
            android.R.attr.widgetLayout, android.R.attr.dependency, android.R.attr.defaultValue,
            android.R.attr.shouldDisableView, android.R.attr.fragment,
            android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved,
            R.attr.allowDividerAbove, R.attr.allowDividerBelow,
            R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying,
            R.attr.enabled, R.attr.fragment, R.attr.icon,
            R.attr.iconSpaceReserved, R.attr.isPreferenceVisible,
            R.attr.key, R.attr.layout, R.attr.order,
            R.attr.persistent, R.attr.selectable,
            R.attr.shouldDisableView, R.attr.singleLineTitle,
            R.attr.summary, R.attr.title,
            R.attr.widgetLayout
        )

        @JvmField
        val preferenceDividerAttrs = intArrayOf(
            android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight,
            R.attr.allowDividerAfterLastItem
        )

        @JvmField
        val preferenceGroupAttrs = intArrayOf(
            android.R.attr.orderingFromXml,
            R.attr.initialExpandedChildrenCount,
            R.attr.orderingFromXml
        )

        /**
         * The same two names in both forms, but the framework ids list width first and the app ids
         * list height first.
         */
        @JvmField
        val preferenceSizeAttrs = intArrayOf(
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            R.attr.maxHeight,
            R.attr.maxWidth
        )

        @JvmField
        val seekBarPrefAttrs = intArrayOf(
            android.R.attr.layout, android.R.attr.max, R.attr.adjustable, R.attr.min,
            R.attr.seekBarIncrement, R.attr.showSeekBarValue, R.attr.updatesContinuously
        )

        /**
         * switchPrefOnAttrs below holds exactly the same ten ids in the same order.
         */
        @JvmField
        val switchPrefCompatAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn,
            android.R.attr.switchTextOff,
            R.attr.disableDependentsState,
            R.attr.summaryOff,
            R.attr.summaryOn,
            R.attr.switchTextOff,
            R.attr.switchTextOn
        )

        @JvmField
        val switchPrefOnAttrs = intArrayOf(
            android.R.attr.summaryOn,
            android.R.attr.summaryOff,
            android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn,
            android.R.attr.switchTextOff,
            R.attr.disableDependentsState,
            R.attr.summaryOff,
            R.attr.summaryOn,
            R.attr.switchTextOff,
            R.attr.switchTextOn
        )

        /**
         * Reads five keys (title, desc, appLinkUrl, iconUrl, featureUrl); a missing key stays null
         * in the result. Only the link value is ever rewritten.
         */
        @JvmStatic
        fun parseNotification(data: Map<String, String?>): NotificationData {
            val title = data["title"]
            val body = data["desc"]
            var appLink = data["appLinkUrl"]
            val iconUrl = data["iconUrl"]
            val featureUrl = data["featureUrl"]

            // A non-empty link without the store details URL prefix gets that prefix added in
            // front, so a bare value like com.example.app becomes a full URL. Null, empty and
            // already-prefixed links pass through unchanged.
            if (appLink != null && appLink!!.isNotEmpty() && !appLink!!.startsWith(
                    "https://play.google.com/store/apps/details?id="

                )) {
                appLink =
                    ("https://play.google.com/store/apps/details?id=" + appLink!!)
            }

            return NotificationData(title, body, appLink, iconUrl, featureUrl)
        }

        /**
         * Returns whatever target.get() yields after the request starts on
         * ImagePriority.directExecutor. Any exception, including one raised while waiting, is
         * logged under the FcmHelper tag and turns into a null return.
         */
        @JvmStatic
        fun loadBitmap(context: Context, imageUrl: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                Log.d("FcmHelper", "loading url: $imageUrl")
                val builder: RequestBuilder<Bitmap> =
                    Glide.b(context).c(context).a()
                        .load(imageUrl)
                val target = FutureTarget<Bitmap>()
                // The same FutureTarget is passed in two argument positions, so it is both where
                // the result goes and what receives the request callbacks.
                builder.into(target, target, builder, ImagePriority.directExecutor)
                bitmap = target.get() as Bitmap?
            } catch (e: Exception) {
                Log.e("FcmHelper", "error loading bitmap:" + e.message)
            }
            return bitmap
        }

        /**
         * Logs each field on its own debug line; Kotlin string concatenation prints a null field
         * as the text null.
         */
        @JvmStatic
        fun logNotification(d: NotificationData) {
            Log.d("FcmHelper", "showNotification() -> title: " + d.title)
            Log.d("FcmHelper", "showNotification() -> body: " + d.body)
            Log.d("FcmHelper", "showNotification() -> appLink: " + d.appLink)
            Log.d("FcmHelper", "showNotification() -> iconUrl: " + d.iconUrl)
            Log.d("FcmHelper", "showNotification() -> featureUrl: " + d.featureUrl)
        }

        /**
         * The Int? argument goes straight to load(). Both OutOfMemoryError and any other exception
         * are printed and swallowed, so the caller gets no sign that the load failed.
         */
        @JvmStatic
        fun loadImageInto(imageView: ImageView, imageUrl: Int?) {
            try {
                // The cast inside apply below requires options to stay a SizedRequestOptions;
                // override(-1, -1) is set on it before the request is built.
                val options: RequestOptions =
                    SizedRequestOptions().override(-1, -1)
                val manager: RequestManager = Glide.e(imageView.context)
                val builder: RequestBuilder<Drawable> =
                    RequestBuilder(manager.glide, manager, Drawable::class.java, manager.context)
                        .load(imageUrl)
                        .apply(options as SizedRequestOptions)
                // Unlike loadBitmap, the result goes to an ImageViewTarget on
                // ImagePriority.mainThreadExecutor, with null in the position where loadBitmap
                // passes its target a second time.
                builder.into(ImageViewTarget(imageView), null, builder, ImagePriority.mainThreadExecutor)
            } catch (oom: OutOfMemoryError) {
                oom.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Treats 300, 301, 302, 303, 307 and 308 as redirects and follows Location headers until
         * some other status arrives. The caller's redirectOptions is changed in place, so its url
         * ends up as the last location followed.
         */
        @JvmStatic
        @Throws(IOException::class, IllegalAccessException::class)
        fun followRedirects(
            request: HttpRequest,
            redirectOptions: RedirectOptions
        ): HttpResponse {
            // The incoming request is cast to HttpResponse, so it must already be a response whose
            // status code and headers can be read.
            var response: HttpResponse = request as HttpResponse
            var redirectConnectionStatusCode = response.statusCode()
            var redirectUrl = response.connection.getHeaderField("Location")
            var redirectCount = 0
            while (redirectConnectionStatusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                redirectConnectionStatusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                redirectConnectionStatusCode == HttpURLConnection.HTTP_SEE_OTHER ||
                redirectConnectionStatusCode == HttpURLConnection.HTTP_MULT_CHOICE ||
                redirectConnectionStatusCode == 307 ||
                redirectConnectionStatusCode == 308
            ) {

                // A redirect status with no Location header ends the loop with
                // IllegalAccessException instead of returning that response.
                if (redirectUrl == null)
                    throw IllegalAccessException("Location is null")

                redirectOptions.url = redirectUrl

                // create the request
                response = HttpConnection.factory.create()

                //send the request
                response.connect(redirectOptions)

                // get the status code
                redirectConnectionStatusCode = response.statusCode()

                // get redirection url
                redirectUrl = response.connection.getHeaderField("Location")

                // The count rises after each new response, so the tenth followed request throws
                // even if its own status is final; at most nine hops can return normally.
                val MAX_REDIRECTION = 10

                // curb infinite redirection
                redirectCount++
                if (redirectCount >= MAX_REDIRECTION) {
                    throw IllegalAccessException("Max redirection done")
                }
            }
            return response
        }



        // Unlinks the matching entry from its hash bucket chain; returns its index or -1 if absent.
        @JvmStatic
        fun findEntryIndex(
            key: Any?,
            value: Any?,
            mask: Int,
            tableStorage: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The bucket comes from the low bits of keyHash, and the bits above mask act as a tag
            // stored with each entry. With mask 7 and keyHash 43, the bucket is 3 and the tag is
            // 40.
            val keyHash: Int = d_2.y0(key)
            val index: Int = keyHash and mask
            // Bucket slots and next links hold an entry index plus one, so 0 marks an empty bucket
            // or the end of a chain; an empty bucket returns -1 at once.
            var entry: Int = getUnsigned(index, tableStorage)
            if (entry == 0) {
                return -1
            }
            val hash: Int = keyHash and mask.inv()
            var lastEntry: Int = -1
            while (true) {
                val currentIndex: Int = entry - 1
                // Each entries word packs the tag in its high bits and the next link in its low
                // bits, the same split the mask makes of keyHash.
                val current: Int = entries[currentIndex]
                // A match needs the tag to agree and the l0_2.v check of key against
                // keys[currentIndex] to pass. When values is non-null, the same check must also
                // pass for value against values[currentIndex]; a null values array matches on the
                // key alone.
                if (current and mask.inv() == hash &&
                    l0_2.v(
                            key,
                            keys[currentIndex]
                        ) &&
                    (values == null || l0_2.v(
                            value,
                            values[currentIndex]
                        ))
                ) {
                    val nextEntry: Int = current and mask
                    // At the head of the chain, the bucket slot is rewritten to the next link.
                    // Further down, only the low bits of the previous entry change, so its tag is
                    // kept. The keys and values arrays are not cleared here.
                    if (lastEntry == -1) {
                        setElement(index, nextEntry, tableStorage)
                    } else {
                        entries[lastEntry] = (nextEntry and mask or
                                (entries[lastEntry] and mask.inv()))
                    }
                    return currentIndex
                }
                entry = current and mask
                if (entry == 0) {
                    return -1
                }
                // lastEntry trails one node behind the current one so the splice above can reach
                // the predecessor.
                lastEntry = currentIndex
            }
        }

        /**
         * Below 32 the result is four times a + 1, otherwise twice: 10 gives 44, 31 gives 128 and
         * 32 gives 66.
         */
        @JvmStatic
        fun computeTableSize(a: Int): Int {
            return (a + 1) * (if (a < 32) 4 else 2)
        }

        /**
         * Turns each value from input.b(i) into printable text. Values 7 to 13 and the double
         * quote, single quote and backslash get two-character escapes; printable values 32 to 126
         * pass through unchanged; all others become a backslash followed by three octal digits.
         */
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.b(i).toInt()
                when (b) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    else -> {
                        var c = b
                        // Non-printable bytes are written as three-digit octal escapes.
                        if (c < 32 || c > 126) {
                            builder.append('\\')
                            // The masks give the same digits whether the value arrives as 200 or
                            // as the sign-extended -56: both yield 3, 1 and 0, so the output is
                            // backslash 310.
                            builder.append(((c ushr 6 and 3) + 48).toChar())
                            builder.append(((c ushr 3 and 7) + 48).toChar())
                            // c is reduced to the last octal digit, so the shared append below
                            // writes it.
                            c = (c and 7) + 48
                        }
                        builder.append(c.toChar())
                    }
                }
            }
            return builder.toString()
        }


        /**
         * Index i holds the character for digit i, code points 1776 to 1785. toPersianDigits picks
         * entries by index, and toWesternDigits maps this same range back by subtracting 1728.
         */
        @JvmField
        val persianDigits: Array<String> = arrayOf(
            "\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4",
            "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9"
        )

        /**
         * Thirteen app ids sorted by name.
         */
        @JvmField
        val seekBarRatingAttrs = intArrayOf(
            R.attr.srb_clearRatingEnabled,
            R.attr.srb_clickable,
            R.attr.srb_drawableEmpty,
            R.attr.srb_drawableFilled,
            R.attr.srb_isIndicator,
            R.attr.srb_minimumStars,
            R.attr.srb_numStars,
            R.attr.srb_rating,
            R.attr.srb_scrollable,
            R.attr.srb_starHeight,
            R.attr.srb_starPadding,
            R.attr.srb_starWidth,
            R.attr.srb_stepSize
        )

        /**
         * Returns a new wrapper on every call; nothing is cached.
         */
        @JvmStatic
        fun wrapReceiver(receiver: Receiver): ReceiverWrapper {
            return ReceiverWrapper(receiver)
        }

        /**
         * Only ASCII 0 to 9 are replaced, using Integer.parseInt on the single character as the
         * index, so 12:30 becomes persianDigits[1], [2], the colon, [3] and [0]. One specific
         * other character is swapped for a different one, and everything else is copied as is.
         */
        @JvmStatic
        fun toPersianDigits(string: String): String {
            if (string.isEmpty()) {
                return ""
            }
            val builder: StringBuilder = StringBuilder()
            val length: Int = string.length

            for (i in 0 until length) {
                var charResult: Char = string[i]
                if (charResult in '0'..'9') {
                    builder.append(
                        this.persianDigits[
                                Integer.parseInt(
                                    charResult.toString()
                                )
                        ]
                    )
                } else {
                    if (charResult == '\u066b') {
                        charResult = '\u060c'
                    }
                    builder.append(charResult)
                }
            }
            return builder.toString()
        }


        /**
         * Works one character at a time and keeps the length. Code points 1632 to 1641 minus 1584,
         * and 1776 to 1785 minus 1728, both land on 48 to 57, which are '0' to '9'. The character
         * that toPersianDigits substitutes is copied unchanged, so the two functions do not undo
         * each other exactly.
         */
        @JvmStatic
        fun toWesternDigits(string: String): String {
            if (string.isEmpty()) {
                return ""
            }
            val charBuilder: CharArray = CharArray(string.length)
            val length: Int = string.length

            var i: Int = 0

            while (i < length) {
                val c: Char = string[i]
                var cInt: Int = c.toInt()
                if (cInt in 1632..1641) {
                    cInt -= 1584
                } else if (cInt in 1776..1785) {
                    cInt -= 1728
                }
                charBuilder[i] = cInt.toChar()
                i++
            }
            return String(charBuilder)
        }

        @JvmStatic
        fun computeFrameLength(sampleRateIndex: Int, versionIndex: Int): Int {
            // Integer division pairs versionIndex values into rows, so 4 and 5 both read row 2; in
            // the 44100 branch the odd value adds 1.
            val index = versionIndex / 2

            // Keeps sampleRateIndex within the three rates and the row below 19, the length of
            // both tables, so versionIndex must be 0 to 37; anything else returns -1.
            if (sampleRateIndex !in 0..2 || versionIndex < 0 || index >= 19) {
                return -1
            }

            val sampleRate = sampleRates44[sampleRateIndex]

            // Worked values: sampleRateIndex 1 with versionIndex 5 gives (104 + 1) * 2 = 210;
            // index 2 with 0 gives 32 * 6 = 192; index 0 with 0 gives 32 * 4 = 128.
            return when (sampleRate) {
                44100 -> {
                    val from = frameSizeTable[index]
                    (from + versionIndex % 2) * 2
                }
                32000 -> {
                    val from = bitrateTableA[index]
                    from * 6
                }
                else -> {
                    val from = bitrateTableA[index]
                    from * 4
                }
            }
        }

        /**
         * Deletes an existing target first, then renames the source onto it; if either step fails,
         * an IOException is thrown. The finally block deletes the source whenever it still exists,
         * so after either failure the source file is removed as well.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun replaceFile(sourcePath: String, targetPath: String) {
            val sourceFile = File(sourcePath)
            try {
                val targetFile = File(targetPath)
                if (targetFile.exists() && !targetFile.delete()) {
                    throw IOException("Deletion Failed")
                } else if (!sourceFile.renameTo(File(targetPath))) {
                    throw IOException("Rename Failed")
                }
            } finally {
                if (sourceFile.exists()) {
                    sourceFile.delete() // Clean up the source file if it is still there.
                }
            }
        }

    }


    /**
     * Expects data to be a ResourceRef holding a GifDrawableState; anything else throws
     * ClassCastException. It writes the decoder's data buffer to the file. asReadOnlyBuffer gives
     * a view with its own position, so writing does not move the position of the decoder's buffer.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val drawable = (data as ResourceRef<*>).get() as GifDrawableState
        val byteBuffer = drawable.state.frameLoader.gifDecoder.getData().asReadOnlyBuffer()
        var success = false
        try {
            ImageFileWriter.writeToFile(byteBuffer, file)
            success = true
        } catch (e: IOException) {
            // A failed write returns false instead of throwing; the warning is logged only when
            // the GifEncoder tag is loggable at level 5, Log.WARN.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return success
    }

    /**
     * SOURCE fits what encode does: it stores the decoder's data as is rather than any transformed
     * frames.
     */
    override fun getEncodeStrategy(options: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    /**
     * Unchecked cast: any value that is not a zzhl throws ClassCastException; otherwise the result
     * is whatever zzd() returns.
     */
    override fun apply(value: Any?): Any? {
        val item: zzhl = value as zzhl
        return item.zzd()
    }

    /**
     * onStop and onDestroy do nothing, so these lifecycle events reach no listener.
     */
    override fun onStop() {
    }

    override fun onDestroy() {
    }

    /**
     * Returns the float from DurationParser.readFloat times scale, boxed as Any; a read of 2.5
     * with scale 2 gives 5.0.
     */
    override fun parseScaled(reader: JsonReader, scale: Float): Any {
        return DurationParser.readFloat(reader) * scale
    }

    /**
     * A NullPointerException from InetAddress.getAllByName becomes an UnknownHostException with
     * the original exception as its cause, so callers handle one exception type. An
     * UnknownHostException thrown by the lookup itself passes through unchanged.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            val addresses = InetAddress.getAllByName(hostname)
            ArrayUtils.toList(addresses)
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    /**
     * Returns a new, unbounded ArrayDeque on every call, so callers never share a queue.
     */
    override fun createQueue(): Any {
        return ArrayDeque<Any>()
    }

    /**
     * Starts the listener immediately and keeps no reference to it; removeListener therefore has
     * nothing to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }
}
