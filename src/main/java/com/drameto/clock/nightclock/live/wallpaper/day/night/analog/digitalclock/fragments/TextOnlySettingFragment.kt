/*
 * Builds a settings screen for a text-only clock. On it the user edits a title, picks a font from
 * a spinner, and picks a text color and a background from two lists. Every choice is kept in the
 * default SharedPreferences under string keys. The title, font and background index are written as
 * soon as they change. The color is held in selectedColor until the save button writes it. The
 * lists and the spinner are filled through executeAsyncTask on lifecycleScope, with view changes
 * posted to the main dispatcher, and list taps come back through the MultiColorClickListener
 * callbacks.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.d_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import app.binding.FragmentTextOnlySettingBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.utils.ActivityUtils
import app.di.MultiColorClickListener
import app.clock.CustomDigitalClockItemModel
import app.util2.AppUtils
import app.util2.AppUtils.setClickAction
import adapters.BackgroundOptionAdapter
import adapters.FontAdapter
import tracking.ScreenTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Acts as its own list listener, so both BackgroundOptionAdapter instances and the tap callbacks
 * below share the selectedColor and backgroundIndex fields.
 */
class TextOnlySettingFragment : BaseFragment(), MultiColorClickListener {
    /**
     * Set in onCreateView and read everywhere through safe calls.
     */
    var binding: FragmentTextOnlySettingBinding? = null
    var colorAdapter: BackgroundOptionAdapter? = null
    var backgroundAdapter: BackgroundOptionAdapter? = null
    private var colorList: ArrayList<CustomDigitalClockItemModel>? = null
    /**
     * Starts as white, is replaced by the stored KEY_NAME_COLOR in onCreateView, and then changes
     * on each color tap; it is persisted only by the save button.
     */
    var selectedColor = Color.WHITE
    /**
     * Position in the background list, stored under KEY_NAME_BACKGROUND both here on each tap and
     * again on save.
     */
    var backgroundIndex = 0
    var fontAdapter: FontAdapter? = null
    private var fontList: ArrayList<AlgorithmItem>? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onClickBackground(position: Int) {
        backgroundIndex = position
        // Written at once rather than waiting for save, so leaving by the back arrow still keeps a
        // background change.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().putInt("KEY_NAME_BACKGROUND", backgroundIndex).apply()
        // Rebinds every row of the background list after the index changes.
        backgroundAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUtils.logAnalyticsEvent(
            "TextOnlySettingFragment_onCreateView",
            "TextOnlySettingFragment_onCreateView-->Called"
        )
        val rootView = inflater.inflate(R.layout.fragment_text_only_setting, container, false)
        binding = FragmentTextOnlySettingBinding.bind(rootView)

        // The back arrow pops without writing anything, so a color tapped since the last save is
        // lost.
        binding?.ifvBackArrow?.setClickAction(action = {
            if (AppUtils.isFragmentActive(this)) {
                (requireActivity() as LaunchAppActivity).popChildFragments()
                AppUtils.logAnalyticsEvent(
                    "TextOnlySettingFragment_backArrow",
                    "TextOnlySettingFragment_backArrow-->Called"
                )
            }
        })

        colorList = ArrayList()
        fontList = ArrayList()
        // Entry order fixes spinner positions, and the saved "pos" key is an index into this
        // order. Inserting an entry near the top shifts what a stored position points to, while
        // KEY_NAME_FONT_STYLE still holds the old path.
        fontList = arrayListOf(
            AlgorithmItem(fontName = "20thCenturyFont", fontPath = "fonts/20thCenturyFont.ttf"),
        )
        fontList?.add(AlgorithmItem(fontName = "Agency", fontPath = "fonts/agency.ttf"))
        fontList?.add(
            AlgorithmItem(
                fontName = "April Fat_Face Regular",
                fontPath = "fonts/April_Fat_face_Regular.ttf",
            )
        )
        fontList?.add(
            AlgorithmItem(
                fontName = "BalooBhai Regular",
                fontPath = "fonts/BalooBhai-Regular.ttf",
            )
        )
        fontList?.add(
            AlgorithmItem(
                fontName = "BubblegumSans Regular",
                fontPath = "fonts/BubblegumSans-Regular.ttf",
            )
        )
        fontList?.add(
            AlgorithmItem(
                fontName = "DenkOne-Regular",
                fontPath = "fonts/DenkOne-Regular.ttf",
            )
        )
        // Fills colorList off the main thread, then builds the color adapter in onPostExecute and
        // attaches it to recyclerColor.
        executeAsyncTask(
            lifecycleScope,
            onPreExecute = {},
            doInBackground = {
                colorList = d_2.Q(requireContext())
            },
            onPostExecute = {
                colorList?.let {
                    colorAdapter = BackgroundOptionAdapter(it, requireContext(), this, 2)
                    binding?.recyclerColor?.setHasFixedSize(true)
                    binding?.recyclerColor?.adapter = colorAdapter
                }
            }
        )
        // Builds the background adapter inside the background step. The view assignment is wrapped
        // in a main-dispatcher launch because RecyclerView must be touched on the main thread.
        executeAsyncTask(
            lifecycleScope,
            onPreExecute = {},
            doInBackground = {
                colorList = d_2.Q(requireContext())
                backgroundAdapter = BackgroundOptionAdapter(colorList!!, requireContext(), this, 3)
                CoroutineScope(Dispatchers.Main).launch {
                    binding?.recyclerBackground?.setHasFixedSize(true)
                    binding?.recyclerBackground?.adapter = backgroundAdapter
                }
            },
            onPostExecute = {}
        )
        // Attaches the font adapter and restores the spinner to the stored "pos" index, which
        // defaults to 0, the first font in fontList.
        executeAsyncTask(
            lifecycleScope,
            onPreExecute = {},
            doInBackground = {
                fontList?.let {
                    fontAdapter = FontAdapter(context, it)
                    CoroutineScope(Dispatchers.Main).launch {
                        binding?.spinner?.adapter = fontAdapter
                        binding?.spinner?.setSelection(
                            PreferenceManager.getDefaultSharedPreferences(
                                context
                            ).getInt("pos", 0)
                        )
                    }
                }
            },
            onPostExecute = {}
        )

        // Prefills the title from KEY_NAME_TITLE, or shows the default string when nothing has
        // been stored yet.
        binding?.editTextTextPersonName?.setText(
            PreferenceManager.getDefaultSharedPreferences(context).getString(
                "KEY_NAME_TITLE",
                "Smart Night Clock"
            ).toString()
        )
        binding?.editTextTextPersonName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Saves the title on every keystroke, but only while the field is non-empty. Deleting
            // all characters therefore leaves the last non-empty title stored.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Log.d("Logger", "doOnTextChanged: $p0")
                if (binding?.editTextTextPersonName?.text?.isNotEmpty()!!) {
                    PreferenceManager.getDefaultSharedPreferences(
                        context
                    ).edit()
                        .putString(
                            "KEY_NAME_TITLE",
                            binding?.editTextTextPersonName?.text.toString()
                        )
                        .apply()
                    AppUtils.logAnalyticsEvent(
                        "editTextTextPersonName_doOnTextChanged",
                        "editTextTextPersonName_doOnTextChanged-->Called"
                    )
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Repeats the same non-empty check as the text listener and adds a toast. A confirmation
        // toast shows when the title was saved, and a prompt to enter a name shows when the field
        // is empty.
        binding?.enterBtn?.let {
            it.setClickAction(action = {
                if (binding?.editTextTextPersonName?.text?.isNotEmpty()!!) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(
                            "KEY_NAME_TITLE",
                            binding?.editTextTextPersonName?.text.toString(),
                        ).apply()
                    AppUtils.logAnalyticsEvent(
                        "TextOnlySettingFragment_", "TextOnlySettingFragment_"
                    )
                    ActivityUtils.showFragmentToast(this@TextOnlySettingFragment, getString(R.string.name_save))
                }else{
                    ActivityUtils.showFragmentToast(this@TextOnlySettingFragment, getString(R.string.enter_name))
                    AppUtils.logAnalyticsEvent(
                        "TextOnlySettingFragment_", "TextOnlySettingFragment_"
                    )
                }

            })
        }
        // Each spinner selection writes both the font path and its position. The path is what the
        // clock reads, and the position is used only to restore the spinner here.
        binding?.spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, p1: View?, pos: Int, id: Long) {
                AppUtils.logAnalyticsEvent(
                    "TextOnlySettingFragment_onItemSelected",
                    "TextOnlySettingFragment_onItemSelected-->Called"
                )
                // The cast relies on the spinner being fed by FontAdapter over fontList. For
                // example, picking the second entry stores "fonts/agency.ttf" and pos 1.
                val fontItem: AlgorithmItem = arg0.getItemAtPosition(pos) as AlgorithmItem
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("KEY_NAME_FONT_STYLE", fontItem.fontPath).apply()
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("pos", pos).apply()
                Log.d("Logger", "${fontItem.fontName} selected")
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                AppUtils.logAnalyticsEvent(
                    "TextOnlySettingOnNothingSelected",
                    "TextOnlySettingFragment_onNothingSelected-->Called"
                )
            }
        }

        // Reloaded each time the view is created, so a color tapped but not saved does not survive
        // a new view.
        selectedColor = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("KEY_NAME_COLOR", Color.parseColor("#ffffff"))
        backgroundIndex = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("KEY_NAME_BACKGROUND", 0)
        // Save writes color and background and then pops the screen. Title and font are not
        // written here because they were already saved when they changed.
        binding?.btnSaveSettings?.let {
            it.setClickAction(action = {
                if (AppUtils.isFragmentActive(this)) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("KEY_NAME_COLOR", selectedColor).apply()
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("KEY_NAME_BACKGROUND", backgroundIndex).apply()

                    (requireActivity() as? LaunchAppActivity)?.popChildFragments()
                    AppUtils.logAnalyticsEvent(
                        "TextOnlySettingFragment_saveBtn",
                        "TextOnlySettingFragment_saveBtn-->Clicked"
                    )
                }
            })
        }
        return binding?.root
    }

    /**
     * Only logs an analytics event; no state changes.
     */
    fun onWorldClockClicked() {
        AppUtils.logAnalyticsEvent(
            "TextOnlySettingOnClickWorldClock",
            "TextOnlySettingOnClickWorldClock-->Clicked"
        )
    }

    /**
     * Only logs; the color change itself happens in onClickMultiColor.
     */
    fun onMultiColorClicked(position: Int) {
        AppUtils.logAnalyticsEvent(
            "TextOnlySettingOnClickMultiColor",
            "TextOnlySettingOnClickMultiColor-->Clicked"
        )
    }

    /**
     * Treats colorCode as a color resource id and resolves it against the context. When the
     * fragment is detached it returns and leaves selectedColor unchanged.
     */
    override fun onClickMultiColor(clockItem: CustomDigitalClockItemModel, pos: Int) {
        selectedColor = ContextCompat.getColor(context ?: return, clockItem.colorCode)
    }

    /**
     * Font taps from the lists only log; the font choice itself comes from the spinner listener.
     */
    override fun onClickFont(clockItem: CustomDigitalClockItemModel, pos: Int) {
        AppUtils.logAnalyticsEvent(
            "TextOnlySetting_onClickFontApply",
            "TextOnlySetting_onClickFontApply-->Called"
        )
    }

    override fun onResume() {
        // Tracks the screen only while a context is attached.
        ScreenTracker.trackScreen(context ?: return, "TextOnlySettingFragment")
        super.onResume()
    }
}
