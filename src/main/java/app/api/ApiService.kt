package app.api

/**
 * The wallpaper server's Retrofit API that the app component builds; the calls come with the
 * online wallpaper screens that use them.
 */
interface ApiService {
    companion object {
        const val BASE_URL = "http://203.0.113.10/"
    }
}
