/*
 * Room data access for WorldClockTable: read every row, find the first row whose city_name equals
 * the given string (null when there is none), and insert a row.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The saved world-clock cities (table WorldClockTable); WorldClockDaoImpl is its Room code. */
@Dao
interface WorldClockDao {
    @Query("SELECT * FROM WorldClockTable")
    fun getAll(): List<ModelEntity>

    @Query("SELECT * FROM WorldClockTable WHERE city_name = :timeZone LIMIT 1")
    fun findByTimeZone(timeZone: String): ModelEntity?

    @Insert
    fun insert(model: ModelEntity)
}
