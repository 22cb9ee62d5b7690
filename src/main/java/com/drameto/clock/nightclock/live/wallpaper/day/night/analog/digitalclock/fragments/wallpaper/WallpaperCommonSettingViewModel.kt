/*
 * Holds the common wallpaper settings state, with each LiveData seeded once from PreferenceStore2
 * when the view model is built. The fragment stores a choice first and then sets the matching
 * LiveData, so the stored and shown values agree. A view model recreated later reads the same
 * choices back from the store. The Observable getters return the very same LiveData instances, so
 * writing through either name updates the same value.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.clock.ToggleItemModel
import app.prefs.PreferenceStore2

class WallpaperCommonSettingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Although lazy, the store is created during construction because the initializers below read
     * it. It must stay declared above them, since Kotlin runs property initializers in declaration
     * order.
     */
    val sharedInterface by lazy { PreferenceStore2(application.applicationContext) }
    val titleLiveData: MutableLiveData<String> = MutableLiveData("Setting")
    /**
     * Starts from the text the fragment saves on each edit, or an empty string if none was saved.
     */
    val savedTextLiveData: MutableLiveData<String> = MutableLiveData(sharedInterface.getString("wPTextSaved", "")?:"")
    val enableWPTextLiveData: MutableLiveData<Boolean> =
        MutableLiveData(sharedInterface.getBoolean("swEnableWPText",false)?: false)
    val enableWPTextObservable: MutableLiveData<Boolean>
    get() = enableWPTextLiveData

    /**
     * For a missing key, the index defaults to 0, the text to empty and the toggle to unchecked;
     * the same defaults apply to the three items below.
     */
    val positionLiveData: MutableLiveData<ToggleItemModel> = MutableLiveData(
        ToggleItemModel(
            isSelected = sharedInterface.getInt("position_value",0)?:0,
            isToggleChecked = sharedInterface.getBoolean("position_boolean",false)?: false,
            stringText = sharedInterface.getString("position_string", "")?:""
        )
    )
    val positionObservable: MutableLiveData<ToggleItemModel>
        get() = positionLiveData

    val bgColorLiveData: MutableLiveData<ToggleItemModel> = MutableLiveData(
        ToggleItemModel(
            isSelected = sharedInterface.getInt("textBgColor_value",0)?:0,
            isToggleChecked = sharedInterface.getBoolean("textBgColor_boolean",false)?: false,
            stringText = sharedInterface.getString("textBgColor_string", "")?:""
        )
    )
    val bgColorObservable: MutableLiveData<ToggleItemModel>
        get() = bgColorLiveData

    val bgImageLiveData: MutableLiveData<ToggleItemModel> = MutableLiveData(
        ToggleItemModel(
            isSelected = sharedInterface.getInt("textBgImage_value",0)?:0,
            isToggleChecked = sharedInterface.getBoolean("textBgImage_boolean",false)?: false,
            stringText = sharedInterface.getString("textBgImage_string", "")?:""
        )
    )
    val bgImageObservable: MutableLiveData<ToggleItemModel>
        get() = bgImageLiveData

    val textColorLiveData: MutableLiveData<ToggleItemModel> = MutableLiveData(
        ToggleItemModel(
            isSelected = sharedInterface.getInt("textColor_value",0)?:0,
            isToggleChecked = sharedInterface.getBoolean("textColor_boolean",false)?: false,
            stringText = sharedInterface.getString("textColor_string", "")?:""
        )
    )
    val textColorObservable: MutableLiveData<ToggleItemModel>
        get() = textColorLiveData

    /**
     * Writes the size and index only when isClicked is true, and always returns the stored index,
     * defaulting to 0. The fragment calls it with false purely to read that index back for the
     * spinner.
     */
    fun updateFontItem(fontSize: Int, item: Int, isClicked:Boolean): Int {
        if (isClicked) {
            sharedInterface.putInt("fontSizeCommonSetting", fontSize)
            sharedInterface.putInt("fontItemCommonSetting", item)
        }
        return sharedInterface.getInt("fontItemCommonSetting", 0)?:0
    }

}
