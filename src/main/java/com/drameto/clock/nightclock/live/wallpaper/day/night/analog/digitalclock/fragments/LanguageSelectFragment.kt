/*
 * Lets the user pick an app language from a fixed list of sixteen entries and then applies it.
 * onCreateView builds the list through executeAsyncTask, marking the entry whose code matches what
 * languageStore returns for "en". onPostExecute hands that list to a LanguageAdapter, whose tap
 * callback records the choice in selectedLanguage. The action button set up in onViewCreated reads
 * that field, stores the code, switches the locale and recreates the activity. The back icon and
 * the system back callback both go to handleBackClick.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.LanguageAdapter
import tracking.ScreenTracker
import app.binding.ListFragmentBinding
import app.util2.AppUtils.applyLocaleContext
import app.util2.AppUtils.isFragmentActive
import app.util2.AppUtils.logAnalyticsEvent
import app.util2.AppUtils.setClickAction
import app.util2.AppUtils.updateAppLocale
import models.LanguageItem
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.prefs.PreferenceStore

class LanguageSelectFragment : BaseFragment() {

    private var languageList: ArrayList<LanguageItem>? = null
    private var binding: ListFragmentBinding? = null
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Created in onCreateView before the list is built, because isSelectedLanguage reads it for
     * every entry; while it is null, every entry comes out unselected.
     */
    private var languageStore: PreferenceStore? = null
    /**
     * Null until the user taps a row; while it is null, the action button does nothing.
     */
    private var selectedLanguage: LanguageItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_language_select, container, false)
        logAnalyticsEvent("LanguageSelectFragment_OnCreateView", "LanguageSelectFragment_OnCreateView-->Called")

        // The navigation bar is recoloured only while the fragment is active, since
        // requireActivity throws when there is no activity.
        if (isFragmentActive()) {
            ActivityUtils.setNavigationBarColor2(requireActivity(), R.color.teal_200)
        }

        // Initialize language store
        languageStore = PreferenceStore(requireContext())
        languageList = ArrayList()

        // doInBackground returns the filled list, because apply returns its receiver, so
        // onPostExecute receives the same ArrayList; onPreExecute shows the progress bar in the
        // meantime.
        executeAsyncTask(
            lifecycleScope,
            doInBackground = {
                languageList?.apply {
                    // Selection is decided by the string passed to isSelectedLanguage, not by the
                    // second argument; for example, Japan is marked when the stored value is "ja",
                    // not "jp".
                    add(LanguageItem("English US", "us", "en", isSelectedLanguage("en")))
                    add(LanguageItem("France", "fr", "fr", isSelectedLanguage("fr")))
                    add(LanguageItem("Germany", "de", "de", isSelectedLanguage("de")))
                    add(LanguageItem("South Korea", "kr", "ko", isSelectedLanguage("ko")))
                    add(LanguageItem("India", "in", "hi", isSelectedLanguage("hi")))
                    add(LanguageItem("Spain", "es", "es", isSelectedLanguage("es")))
                    add(LanguageItem("Saudi Arabia", "sa", "ar", isSelectedLanguage("ar")))
                    add(LanguageItem("Indonesia", "id", "id", isSelectedLanguage("id")))
                    add(LanguageItem("Turkey", "tr", "tr", isSelectedLanguage("tr")))
                    add(LanguageItem("Poland", "pl", "pl", isSelectedLanguage("pl")))
                    add(LanguageItem("Russia", "ru", "ru", isSelectedLanguage("ru")))
                    add(LanguageItem("Japan", "jp", "ja", isSelectedLanguage("ja")))
                    add(LanguageItem("South Africa", "za", "af", isSelectedLanguage("af")))
                    add(LanguageItem("Pakistan", "pk", "ur", isSelectedLanguage("ur")))
                    add(LanguageItem("Bangladesh", "bd", "bn", isSelectedLanguage("bn")))
                    add(LanguageItem("Iran", "ir", "fa", isSelectedLanguage("fa")))
                }
            },
            onPreExecute = {
                binding?.progressBar?.let { ActivityUtils.showView(it) }
            },
            onPostExecute = {
                (it as ArrayList<LanguageItem>?)?.apply {
                    languageAdapter = LanguageAdapter(this)
                    binding?.recyclerView?.apply {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(requireActivity())
                    }
                    (binding?.recyclerView?.itemAnimator as SimpleItemAnimator).apply {
                        // With change animations off, rows do not cross-fade when they are rebound
                        // after a selection change.
                        supportsChangeAnimations = false
                    }
                    binding?.recyclerView?.adapter = languageAdapter
                    binding?.progressBar?.visibility = View.GONE
                    // The tap only records the tapped item; nothing is saved until the action
                    // button is pressed. The second callback argument is ignored.
                    languageAdapter?.itemClickCallback = { modelList, _ ->
                        selectedLanguage = modelList
                    }
                }            }, )

        return binding?.root

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logAnalyticsEvent("LanguageSelectFragment_OnCreate", "LanguageSelectFragment_OnCreate-->Called")
        // Registered in onCreate so that the system back gesture takes the same handleBackClick
        // path as the back icon.
        registerBackCallback {
            logAnalyticsEvent("LanguageSelectFragment_OnBackPressed", "LanguageSelectFragment_OnBackPressed-->Called")
            handleBackClick()
        }

    }
    override fun onResume() {
        val context = context ?: return
        ScreenTracker.trackScreen(activity = context, screenName = "LanguageSelectFragment")
        super.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backIcon?.setClickAction {
            handleBackClick()
        }
        binding?.actionButton?.setClickAction {
            // If no row has been tapped, selectedLanguage is null and the click does nothing.
            selectedLanguage?.apply {
                // Compares the chosen code with what languageStore.getString("en") returns, the
                // same value isSelectedLanguage uses; a match shows the already-selected toast
                // instead.
                if (languageStore?.getString("en") != languageCode) {
                    // A null languageCode is stored as an empty string.
                    languageStore?.preferences?.edit()?.putString("KEY_LANGUAGE_APP", languageCode ?: "")?.apply()
                    context?.let { localeContext ->
                        updateAppLocale(localeContext, languageCode)
                        context?.let { appliedContext ->
                            applyLocaleContext(appliedContext, languageCode)
                            // languageChanged is set before the activity is recreated so that code
                            // running after the recreation sees the change; the back stack is then
                            // popped so this picker is left.
                            if (isFragmentActive()) {
                                // Restart the activity so the new locale takes effect
                                ScreenTracker.languageChanged = true
                                activity?.recreate()
                                findNavController().popBackStack()
                            }
                        }
                    }
                } else {
                    ActivityUtils.showFragmentToast(this@LanguageSelectFragment, context?.getString(R.string.language_already_selected).orEmpty())
                }
            }
        }
    }

    /**
     * Returns true when code equals what languageStore.getString("en") returns; while
     * languageStore is null, the result is always false.
     */
    fun isSelectedLanguage(code: String): Boolean {
        return languageStore?.getString("en") == code
    }

}
