package wallpaper

/** Injector of PictureClock, called once from its Hilt base on attach. */
interface PocketDetector {
    fun inject()
}
