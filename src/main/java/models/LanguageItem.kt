package models

/**
 * One language of the language list: the name shown, the country code of its flag, the language
 * code saved as the app's language, and whether it is the one saved now.
 */
data class LanguageItem(
    val name: String,
    val code: String,
    val languageCode: String?,
    var isSelected: Boolean
)
