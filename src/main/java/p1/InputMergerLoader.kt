/*
 * Creates a WorkManager InputMerger by reflection from a class name through its no-argument
 * constructor, returning null and logging at debug level when lookup, construction or the cast
 * fails.
 */
package p1

import androidx.work.InputMerger
import androidx.work.Logger

abstract class InputMergerLoader {

    companion object {

        private val TAG = Logger.tagWithPrefix("InputMerger")

        @JvmStatic
        fun fromClassName(className: String): InputMerger? {
            return try {
                val clazz = Class.forName(className)
                clazz.getDeclaredConstructor().newInstance() as InputMerger
            } catch (e: Exception) {
                Logger.get().debug(TAG, "Trouble instantiating $className", e)
                null
            }

        }
    }
}
