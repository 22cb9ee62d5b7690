/*
 * Holds one online clock category as Gson reads it from JSON: a name, a list of sub-categories and
 * a list of dial categories, mapped from the keys name, sub_category and sub_category_dial. A key
 * missing from the JSON leaves its field null, so callers must check each list before use.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public final class OnlineClockData {
    @SerializedName("name")
    private String name;
    
    @SerializedName("sub_category")
    private List<OnlineClockSubCategory> subCategory;
    
    @SerializedName("sub_category_dial")
    private List<OnlineClockDialsCategory> subCategoryDial;

    public final String getName() {
        return this.name;
    }

    public final List<OnlineClockSubCategory> getSubCategory() {
        return this.subCategory;
    }

    public final List<OnlineClockDialsCategory> getSubCategoryDial() {
        return this.subCategoryDial;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSubCategory(List<OnlineClockSubCategory> subCategory) {
        this.subCategory = subCategory;
    }

    public final void setSubCategoryDial(List<OnlineClockDialsCategory> subCategoryDial) {
        this.subCategoryDial = subCategoryDial;
    }
}
