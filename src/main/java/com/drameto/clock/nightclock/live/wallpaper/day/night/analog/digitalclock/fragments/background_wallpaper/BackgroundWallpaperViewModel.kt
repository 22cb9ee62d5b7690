/*
 * Loads wallpaper categories from the repository into LiveData on the view model's coroutine
 * scope, and turns camel-case category names into spaced words. For instance, "ABC" becomes " A B
 * C" after replacement and "A B C" once the leading space is trimmed.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import util.Resource as CategoriesData
import app.util2.Event as Resource
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.data.repositories.WallpaperRepositoryImpl
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories
import kotlinx.coroutines.launch
import repository.WallpaperRepository

class BackgroundWallpaperViewModel(
    application: Application, repository: WallpaperRepositoryImpl
) : ViewModel() {
    private val repository: WallpaperRepository = repository
    /**
     * The outer wrapper is app.util2.Event, imported as Resource, and the inner one is
     * util.Resource, imported as CategoriesData.
     */
    private val categoriesState = MutableLiveData<Resource<CategoriesData<LocalWallpaperCategories>>>()
    val categories: MutableLiveData<Resource<CategoriesData<LocalWallpaperCategories>>> = categoriesState

    fun getCategories() {
        viewModelScope.launch {
            // postValue delivers the result from whichever thread the coroutine runs on. Each call
            // launches a new load, and each load posts its own result.
            categoriesState.postValue(repository.getWallpapersCategory().let {
                Resource<CategoriesData<LocalWallpaperCategories>>(it)
            })
        }
    }

    /** "NatureWallpaper" as "Nature Wallpaper": a space before each capital. */
    fun getCategoryNameWithProperFormatting(name: String) = name.replace(Regex("[A-Z]"), SpaceBeforeMatch).trim()
}
