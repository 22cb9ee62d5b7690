/*
 * Room row in entity_city_time_Zone holding a saved city's time, country and city name as nullable
 * strings that default to empty.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep

@Entity(tableName = "entity_city_time_Zone")
data class ModelEntity(
  var user_time:String? = "",
    var country_name:String? = "",
    var city_name:String? = ""
    ){
        /**
         * Declared in the body, so it is left out of the data class's equals and copy.
         */
        @PrimaryKey(autoGenerate = true)
        var id = 0
}
