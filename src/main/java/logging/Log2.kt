/*
 * Fans each log call out to every Tree in the shared trees array: callers log through forest,
 * whose four methods loop over the current array and pass message and args on unchanged. While the
 * array is empty, which is its starting value, every call does nothing.
 */
package logging

object Log2 {

    val forest = Forest()

    init {
        ArrayList<Tree>()
    }

    /**
     * Volatile, so each Forest loop reads the most recently assigned array from any thread; a loop
     * then walks that one array even if trees is reassigned meanwhile.
     */
    @Volatile
    var trees = emptyArray<Tree>()


    abstract class Tree {

        init {
            ThreadLocal<Any>()
        }

        abstract fun verbose(message: String?, vararg args: Any?)
        abstract fun debug(message: String?, vararg args: Any?)
        abstract fun info(message: String?, vararg args: Any?)
        abstract fun warning(message: String?, vararg args: Any?)
    }

    class Forest : Tree() {
        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.info(message, *args)
            }
        }

        override fun warning(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.warning(message, *args)
            }
        }
    }
}
