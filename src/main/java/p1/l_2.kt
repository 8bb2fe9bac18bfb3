package p1

import androidx.work.InputMerger
import androidx.work.Logger

abstract class l_2 {

    companion object {

        private val a = Logger.tagWithPrefix("InputMerger")

        @JvmStatic
        fun a(className: String): InputMerger? {
            // Any failure to load, construct or cast the named class is logged and yields null.
            return try {
                val clazz = Class.forName(className)
                clazz.getDeclaredConstructor().newInstance() as InputMerger
            } catch (e: Exception) {
                Logger.get().debug(a, "Trouble instantiating $className", e)
                null
            }

        }
    }
}
