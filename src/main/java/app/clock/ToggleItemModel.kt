package app.clock

data class ToggleItemModel(val position: Int,
                           val label: String,
                           val enabled: Boolean) {

    // Keeps the default object representation instead of the generated one
    override fun toString(): String {
        // Overrides the data class toString so logs show the class name and identity hash rather
        // than field values.
        return super.toString()
    }
}
