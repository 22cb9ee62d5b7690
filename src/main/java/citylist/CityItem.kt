package citylist

/** A time zone in the search list: "City, Region" and the time there when the list was built. */
data class CityItem(val label: String, val time: String)
