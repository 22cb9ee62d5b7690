/*
 * Hosts a two-page ViewPager2 whose pages are the custom-alarm and daily-event fragments, with two
 * outlined buttons acting as tabs. onCreate builds the page list, and onCreateView binds the views
 * and wires the buttons. onViewCreated installs the adapter, back handling and a page-change
 * callback. Button clicks move the pager and page changes restyle the buttons, so the highlighted
 * button follows the page both when it is tapped and when the user swipes. Both the system back
 * press and the back icon pop the navigation stack and, when listAdEnabled is set, load a capping
 * ad.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.d_2
import adapters.MenuPagerAdapter
import app.binding.PagerControlsBinding
import tracking.ScreenTracker
import app.util2.AppUtils
import com.google.android.material.button.MaterialButton
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.listAdEnabled
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert.loadCappingAd
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment

class AlarmMenuFragment : BaseFragment() {
    companion object{
        /**
         * Index of the first entry in fragments, which onCreate makes the AlarmCustomFragment
         * page.
         */
        const val  START_PAGE=0

        @JvmStatic
        fun selectButton(fragment: AlarmMenuFragment, button: MaterialButton?)
        {
            if (button!=null)
            {
                button.run {
                    strokeColor= context?.getColorStateList(R.color.green)
                    context?.let {
                        setBackgroundColor(it.getColor(R.color.green))
                        setTextColor(Color.WHITE)
                    }
                }
            }
        }

        @JvmStatic
        fun deselectButton(fragment: AlarmMenuFragment, button: MaterialButton?)
        {
            if (button!=null)
            {
                val stateColor=button.context?.getColorStateList(R.color.unselect_alarm_tab)
                button.run {
                    context?.let {
                        val transparentColor=it.getColor(android.R.color.transparent)
                        strokeColor= stateColor
                        setBackgroundColor(transparentColor)
                        setTextColor(stateColor)
                    }
                }
            }
        }
    }
    var binding: PagerControlsBinding?=null
    /**
     * Replaced in onCreate; list order defines page order, so index 0 is the custom-alarm page and
     * index 1 the events page.
     */
    var fragments= ArrayList<Fragment>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppUtils.logAnalyticsEvent("alarmClockMain_opened", "openedForView")

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_alarm_menu, container, false)
        // missingId always holds the id currently being looked up, so the exception at the end
        // names the first view absent from the layout. For example, if the divider is missing, the
        // loop stops there and reports R.id.divider.
        var missingId = R.id.btnAlarmClock
        val firstButton: MaterialButton? = ViewBindings.findChildViewById(view, R.id.btnAlarmClock)
        if (firstButton != null) {
            missingId = R.id.btnDailyEvents
            val secondButton: MaterialButton? = ViewBindings.findChildViewById(view, R.id.btnDailyEvents)
            if (secondButton != null) {
                missingId = R.id.divider
                val divider: View? = ViewBindings.findChildViewById(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.ivBack
                    val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.ivBack)
                    if (imageView != null) {
                        missingId = R.id.toolbar
                        val toolbar: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.viewpager
                            val pager: ViewPager2? = ViewBindings.findChildViewById(view, R.id.viewpager)
                            if (pager != null) {
                                binding = PagerControlsBinding(view as ConstraintLayout, firstButton, secondButton, divider, imageView, toolbar, pager)
                                // Restyles the buttons at once and animates to the page;
                                // onPageSelected then applies the same styling when the page
                                // settles.
                                firstButton.setOnClickListener {
                                    // The click handlers treat dismissButton as the first tab
                                    // (page 0) and actionButton as the second (page 1).
                                    selectButton(this, binding?.dismissButton)
                                    deselectButton(this, binding?.actionButton)
                                    binding?.pager?.setCurrentItem(START_PAGE, true)
                                }
                                binding?.actionButton?.setOnClickListener {
                                    selectButton(this, binding?.actionButton)
                                    deselectButton(this, binding?.dismissButton)
                                    binding?.pager?.setCurrentItem(1, true)
                                }
                                return binding?.rootLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        // While it is active it replaces the default back behaviour.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
                if (listAdEnabled) {
                    activity?.let {
                        it.loadCappingAd("onBackPress")
                    }
                }
            }
        })
        // Copied to a local val so the smart cast holds for the whole block.
        val currentBinding = binding
        if (currentBinding != null) {
            // Gives the back icon the same pop-then-ad behaviour as the system back press.
            AppUtils.setClickAction(currentBinding.handleImage) {
                findNavController().popBackStack()
                if (listAdEnabled)
                {
                    activity?.let {
                        it.loadCappingAd("onBackPress")

                    }
                }
            }

            // Without an activity the adapter and the page callback are never installed.
            val fragmentActivity = activity ?: return
            val pager = currentBinding.pager
            pager.adapter= MenuPagerAdapter(fragments, fragmentActivity)

            val pageChangeCallback = object :ViewPager2.OnPageChangeCallback(){
                // Positions other than 0 and 1 change nothing; the adapter gets only the two pages
                // from onCreate.
                override fun onPageSelected(position: Int) {
                    when(position)
                    {
                        0->{
                            // When the shared flag is set it is cleared before the stored callback
                            // is invoked, so one setting of the flag runs the callback at most
                            // once.
                            if (d_2.o0_3)
                            {
                                d_2.o0_3=false
                                d_2.p0?.invoke()
                            }

                            selectButton(this@AlarmMenuFragment,binding?.dismissButton)
                            deselectButton(this@AlarmMenuFragment,binding?.actionButton)
                        }
                        1->{
                            selectButton(this@AlarmMenuFragment, binding?.actionButton)
                            deselectButton(this@AlarmMenuFragment, binding?.dismissButton)
                        }
                    }
                }
            }
            pager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // New page instances are created on every onCreate, replacing the list given to the
        // adapter on the next onViewCreated.
        fragments = arrayListOf<Fragment>(AlarmCustomFragment(), AlarmEventsFragment())
    }

    override fun onResume() {
        // Returns early without calling super when there is no context, which also skips the
        // analytics event below.
        val context = context ?: return
        ScreenTracker.trackScreen(context, "AlarmMenuFragment")
        super.onResume()
        AppUtils.logAnalyticsEvent("AlarmMenuFragment_OnResume", "AlarmMenuFragment_OnResume-->Called")
    }



}
