package app.viewmodel.initializer

/**
 * A [CreationExtras] that starts with the entries of [initialExtras].
 *
 * @param initialExtras The extras containing elements used to initialize the extras.
 */
public class MutableCreationExtras
constructor(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    init {
        // Entries are copied into this object's own map, so later additions leave initialExtras
        // unchanged.
        map.putAll(initialExtras.map)
    }
}
