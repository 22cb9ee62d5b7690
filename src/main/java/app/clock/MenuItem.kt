package app.clock

/** The feature guide's entries (title, description, icon) go by this name in the guide's adapter and listeners. */
typealias MenuItem = IntroGuideModel
