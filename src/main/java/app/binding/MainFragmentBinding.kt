/*
 * Binds the main screen's two header texts, five nav icons and their five labels to the view
 * model, and sends clicks from thirteen views to the UI-state listener. The view model's three
 * LiveData values (display options, AOD title, app title) are observed in slots 0, 1 and 2. A
 * change in one of those slots, a new view model, or the first pass each sets a dirty bit.
 * executeBindings takes a snapshot of the bits, clears them, and recomputes only the outputs those
 * bits feed. The display options choose, for each tab, a selected or default padding, a selected
 * or default margin, and the label style.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callback.ClickListener
import app.clock.MainSettingsState
import app.ui.menu.MenuClickListener
import app.util2.setBottomMargin
import app.util2.setSelectedTabStyle
import com.airbnb.lottie.LottieAnimationView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppViewModel

/**
 * The views come from the 19-slot array built by mapBindings. Slot 0 is the root layout, and slots
 * 15 to 18 are found by view id through sIdViewMap.
 */
class MainFragmentBinding private constructor(
    component: androidx.databinding.DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : MainActivityBinding(component, view,
        os[4] as LottieAnimationView,
        os[3] as ImageFilterView,
        os[5] as ImageFilterView,
        os[6] as ImageFilterView,
        os[7] as ImageFilterView,
        os[8] as ImageFilterView,
        os[9] as ImageFilterView,
        os[16] as FragmentContainerView,
        os[1] as TextView,
        os[2] as TextView,
        os[10] as TextView,
        os[11] as TextView,
        os[12] as TextView,
        os[13] as TextView,
        os[14] as TextView,
        os[17] as View,
        os[15] as View
    ), ClickListener.Listener {

    /**
     * Bit map: 0x1 display options, 0x2 AOD title, 0x4 app title, 0x8 UI state, 0x20 view model,
     * 0x40 first pass. The starting value of -1 is replaced in init by 0x40 alone.
     */
    var dirtyFlags: Long = -1L
    /**
     * Each callback carries the id that onClick switches on, and the number in the field's name is
     * that id.
     */
    val clickCallback2 = ClickListener(this, 2)
    val clickCallback10 = ClickListener(this, 10)
    val clickCallback6 = ClickListener(this, 6)
    val clickCallback3 = ClickListener(this, 3)
    val clickCallback11 = ClickListener(this, 11)
    val clickCallback7 = ClickListener(this, 7)
    val clickCallback4 = ClickListener(this, 4)
    val clickCallback12 = ClickListener(this, 12)
    val clickCallback8 = ClickListener(this, 8)
    val clickCallback5 = ClickListener(this, 5)
    val clickCallback13 = ClickListener(this, 13)
    val clickCallback1 = ClickListener(this, 1)
    val clickCallback9 = ClickListener(this, 9)

    constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 19, null, sIdViewMap)
    )

    /**
     * Clears the tags the views carried for mapping, then tags the root with this binding so the
     * binding can be found from the view.
     */
    init {
        splashAnimation.setTag(null)
        navHome.setTag(null)
        navAlarm.setTag(null)
        navStopwatch.setTag(null)
        navTimer.setTag(null)
        navSettings.setTag(null)
        navSchedule.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        title.setTag(null)
        subtitle.setTag(null)
        timeText.setTag(null)
        dateText.setTag(null)
        statusText.setTag(null)
        labelText.setTag(null)
        footerText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Only the first-pass bit is set. Because 0x40 is part of the 0x61, 0x62 and 0x64 masks,
        // this still registers all three LiveData values and fills every view.
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * Local field ids match the slots passed to updateLiveDataRegistration: 0 is display options,
     * 1 is the AOD title and 2 is the app title. Any other id is ignored, and a LiveData change
     * arrives with fieldId 0.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false
                }
                return onChangeViewModelAppTitle(fieldId)
            }
            return onChangeViewModelAodTitle(fieldId)
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    /**
     * Ids 1 to 3 come from title, navHome and splashAnimation and call setViewState with the flags
     * shown. Ids 4 to 8 come from the nav icons and ids 9 to 13 from their labels, so an icon and
     * its label (4 and 9, 5 and 10, and so on) send the same applyMenuFlags flags. If no UI state
     * is set, a click does nothing.
     */
    override fun onClick(sourceView: View, viewId: Int) {
        when (viewId) {
            1 -> {
                val ui = mUiState
                ui?.setViewState(sourceView, false, false)
            }
            2 -> {
                val ui = mUiState
                ui?.setViewState(sourceView, true, false)
            }
            3 -> {
                val ui = mUiState
                ui?.setViewState(sourceView, false, true)
            }
            4, 9 -> {
                val ui = mUiState
                ui?.applyMenuFlags(true, false, false, false, false, sourceView)
            }
            5, 10 -> {
                val ui = mUiState
                ui?.applyMenuFlags(false, true, false, false, false, sourceView)
            }
            6, 11 -> {
                val ui = mUiState
                ui?.applyMenuFlags(false, false, true, false, false, sourceView)
            }
            7, 12 -> {
                val ui = mUiState
                ui?.applyMenuFlags(false, false, false, true, false, sourceView)
            }
            8, 13 -> {
                val ui = mUiState
                ui?.applyMenuFlags(false, false, false, false, true, sourceView)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * No branch of executeBindings tests 0x8, because onClick reads mUiState when a click arrives,
     * so a new listener needs no view refresh.
     */
    override fun setUiState(value: MenuClickListener?) {
        mUiState = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
        notifyPropertyChanged(4)
        requestRebind()
    }

    /**
     * 0x20 is part of the 0x61, 0x62 and 0x64 masks, so a new view model registers all three
     * LiveData values again and refreshes every bound view.
     */
    override fun setViewModel(value: MainAppViewModel?) {
        mViewModel = value
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
        notifyPropertyChanged(11)
        requestRebind()
    }

    /**
     * Called for local field 1; marks the AOD title, which feeds the subtitle, as changed.
     */
    fun onChangeViewModelAodTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Called for local field 2; marks the app title, which feeds the title, as changed.
     */
    fun onChangeViewModelAppTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // Declared var because branch bits are ORed into this local copy after dirtyFlags has
        // already been cleared.
        var dirtyFlagsSnapshot: Long
        synchronized(this) {
            dirtyFlagsSnapshot = dirtyFlags
            dirtyFlags = 0L
        }
        val model = mViewModel
        // When display options or their value is null, these defaults are used: every tab
        // unselected, which still gives the default padding and margin dimensions, and null
        // titles.
        var customClockSelected = false
        var alarmSelected = false
        var homeSelected = false
        var aodSelected = false
        var wallpaperSelected = false
        var navAlarmPadding = 0f
        var navStopwatchPadding = 0f
        var navTimerPadding = 0f
        var navSettingsPadding = 0f
        var navSchedulePadding = 0f
        var timeTextMargin = 0f
        var dateTextMargin = 0f
        var statusTextMargin = 0f
        var labelTextMargin = 0f
        var footerTextMargin = 0f
        var localizedAodTitle: String? = null
        var localizedAppTitle: String? = null

        // 0x67 joins every bit that feeds a computed value (0x1, 0x2, 0x4, 0x20, 0x40). A snapshot
        // holding only 0x8 skips all of this work.
        if ((dirtyFlagsSnapshot and 0x67L) != 0L) {
            // 0x61 means display options, view model or first pass.
            if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
                val displayOptions = model?.displayOptions
                // Slot 0 follows the current displayOptions; a null model or LiveData drops the
                // old observer.
                updateLiveDataRegistration(0, displayOptions)
                val state = displayOptions?.getValue() as MainSettingsState?
                if (state != null) {
                    customClockSelected = state.customClockSelected
                    alarmSelected = state.alarmSelected
                    homeSelected = state.homeSelected
                    aodSelected = state.aodSelected
                    wallpaperSelected = state.wallpaperSelected
                }

                // Bits above 0x40 only mark which resource branch was taken
                if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
                    // The snapshot is local, so these marks never reach dirtyFlags. None of them
                    // falls in the low seven bits tested later, so, for example, OR-ing in 0x1000
                    // and 0x4000 leaves the 0x61, 0x62 and 0x64 tests unchanged.
                    dirtyFlagsSnapshot = if (customClockSelected) {
                        dirtyFlagsSnapshot or 0x1000L or 16384L
                    } else {
                        dirtyFlagsSnapshot or 0x800L or 8192L
                    }
                }
                if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
                    dirtyFlagsSnapshot = if (alarmSelected) {
                        dirtyFlagsSnapshot or 0x400L or 67108864L
                    } else {
                        dirtyFlagsSnapshot or 0x200L or 33554432L
                    }
                }
                if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
                    dirtyFlagsSnapshot = if (homeSelected) {
                        dirtyFlagsSnapshot or 0x100L or 1048576L
                    } else {
                        dirtyFlagsSnapshot or 0x80L or 524288L
                    }
                }
                if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
                    dirtyFlagsSnapshot = if (aodSelected) {
                        dirtyFlagsSnapshot or 0x10000L or 262144L
                    } else {
                        dirtyFlagsSnapshot or 0x8000L or 131072L
                    }
                }
                if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
                    dirtyFlagsSnapshot = if (wallpaperSelected) {
                        dirtyFlagsSnapshot or 0x400000L or 16777216L
                    } else {
                        dirtyFlagsSnapshot or 0x200000L or 8388608L
                    }
                }

                // Each flag chooses values for one pair. Its nav icon gets the select or default
                // height dimension as padding, and its label gets main_menu_margin or
                // main_menu_margin0 as bottom margin. The pairs are customClockSelected to
                // navSettings and labelText, alarmSelected to navStopwatch and dateText,
                // homeSelected to navTimer and statusText, aodSelected to navSchedule and
                // footerText, and wallpaperSelected to navAlarm and timeText.
                val navSettingsResources = navSettings.resources
                navSettingsPadding = if (customClockSelected) navSettingsResources.getDimension(R.dimen.height_percent_main_select) else navSettingsResources.getDimension(R.dimen.height_percent_main_default)
                val labelTextResources = labelText.resources
                labelTextMargin = if (customClockSelected) labelTextResources.getDimension(R.dimen.main_menu_margin) else labelTextResources.getDimension(R.dimen.main_menu_margin0)
                val dateTextResources = dateText.resources
                dateTextMargin = if (alarmSelected) dateTextResources.getDimension(R.dimen.main_menu_margin) else dateTextResources.getDimension(R.dimen.main_menu_margin0)
                val navStopwatchResources = navStopwatch.resources
                navStopwatchPadding = if (alarmSelected) navStopwatchResources.getDimension(R.dimen.height_percent_main_select) else navStopwatchResources.getDimension(R.dimen.height_percent_main_default)
                val statusTextResources = statusText.resources
                statusTextMargin = statusTextResources.getDimension(if (homeSelected) R.dimen.main_menu_margin else R.dimen.main_menu_margin0)
                val navTimerResources = navTimer.resources
                navTimerPadding = navTimerResources.getDimension(if (homeSelected) R.dimen.height_percent_main_select else R.dimen.height_percent_main_default)
                val footerTextResources = footerText.resources
                footerTextMargin = if (aodSelected) footerTextResources.getDimension(R.dimen.main_menu_margin) else footerTextResources.getDimension(R.dimen.main_menu_margin0)
                val navScheduleResources = navSchedule.resources
                navSchedulePadding = navScheduleResources.getDimension(if (aodSelected) R.dimen.height_percent_main_select else R.dimen.height_percent_main_default)
                val timeTextResources = timeText.resources
                timeTextMargin = if (wallpaperSelected) timeTextResources.getDimension(R.dimen.main_menu_margin) else timeTextResources.getDimension(R.dimen.main_menu_margin0)
                val navAlarmResources = navAlarm.resources
                navAlarmPadding = if (wallpaperSelected) navAlarmResources.getDimension(R.dimen.height_percent_main_select) else navAlarmResources.getDimension(R.dimen.height_percent_main_default)
            }
            // 0x62 means AOD title, view model or first pass; the value read here becomes the
            // subtitle text.
            if ((dirtyFlagsSnapshot and 0x62L) != 0L) {
                val aodTitle = model?.aodTitle
                updateLiveDataRegistration(1, aodTitle)
                localizedAodTitle = aodTitle?.getValue() as String?
            }
            // 0x64 means app title, view model or first pass; the value read here becomes the
            // title text.
            if ((dirtyFlagsSnapshot and 0x64L) != 0L) {
                val appTitle = model?.appTitle
                updateLiveDataRegistration(2, appTitle)
                localizedAppTitle = appTitle?.getValue() as String?
            }
        }

        // Listeners are attached only on the first pass; later rebinds leave them in place.
        if ((dirtyFlagsSnapshot and 0x40L) != 0L) {
            splashAnimation.setOnClickListener(clickCallback3)
            navHome.setOnClickListener(clickCallback2)
            navAlarm.setOnClickListener(clickCallback4)
            navStopwatch.setOnClickListener(clickCallback5)
            navTimer.setOnClickListener(clickCallback6)
            navSettings.setOnClickListener(clickCallback7)
            navSchedule.setOnClickListener(clickCallback8)
            title.setOnClickListener(clickCallback1)
            timeText.setOnClickListener(clickCallback9)
            dateText.setOnClickListener(clickCallback10)
            statusText.setOnClickListener(clickCallback11)
            labelText.setOnClickListener(clickCallback12)
            footerText.setOnClickListener(clickCallback13)
        }
        if ((dirtyFlagsSnapshot and 0x61L) != 0L) {
            // toInt truncates the pixel size from getDimension (for example, 12.75 becomes 12),
            // and the same value pads all four sides.
            val navAlarmPx = navAlarmPadding.toInt()
            navAlarm.setPadding(navAlarmPx, navAlarmPx, navAlarmPx, navAlarmPx)
            val navStopwatchPx = navStopwatchPadding.toInt()
            navStopwatch.setPadding(navStopwatchPx, navStopwatchPx, navStopwatchPx, navStopwatchPx)
            val navTimerPx = navTimerPadding.toInt()
            navTimer.setPadding(navTimerPx, navTimerPx, navTimerPx, navTimerPx)
            val navSettingsPx = navSettingsPadding.toInt()
            navSettings.setPadding(navSettingsPx, navSettingsPx, navSettingsPx, navSettingsPx)
            val navSchedulePx = navSchedulePadding.toInt()
            navSchedule.setPadding(navSchedulePx, navSchedulePx, navSchedulePx, navSchedulePx)
            // Each label gets the same flag as its nav icon, so a tab's icon and label always
            // change together.
            setSelectedTabStyle(timeText, wallpaperSelected)
            setBottomMargin(timeText, timeTextMargin)
            setSelectedTabStyle(dateText, alarmSelected)
            setBottomMargin(dateText, dateTextMargin)
            setSelectedTabStyle(statusText, homeSelected)
            setBottomMargin(statusText, statusTextMargin)
            setSelectedTabStyle(labelText, customClockSelected)
            setBottomMargin(labelText, labelTextMargin)
            setSelectedTabStyle(footerText, aodSelected)
            setBottomMargin(footerText, footerTextMargin)
        }
        if ((dirtyFlagsSnapshot and 0x64L) != 0L) {
            // TextViewBindingAdapter compares the new value with the current text and leaves the
            // view alone when nothing changed, so repeated passes do not reset it.
            TextViewBindingAdapter.setText(title, localizedAppTitle)
        }
        if ((dirtyFlagsSnapshot and 0x62L) != 0L) {
            TextViewBindingAdapter.setText(subtitle, localizedAodTitle)
        }
    }

    /**
     * Maps view ids that carry no binding tag to their slots in the array built by mapBindings,
     * which fills slots 15 to 18 this way.
     */
    companion object {
        @JvmField
        val sIdViewMap = SparseIntArray()

        init {
            sIdViewMap.put(R.id.viewTopHeader, 15)
            sIdViewMap.put(R.id.nav_main_fragment, 16)
            sIdViewMap.put(R.id.viewBottomHeader, 17)
            sIdViewMap.put(R.id.guidMenuIcons, 18)
        }
    }
}
