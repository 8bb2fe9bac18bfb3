package app

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import unsplash.StandInServer

/** Shared by the Robolectric tests: the stand-in Unsplash server and idling the main looper. */
object TestSupport {
    /** Starts the stand-in on 127.0.0.1 and points the app's unsplash.url setting at it. */
    fun startServer(): StandInServer = StandInServer.start(0).also { System.setProperty("unsplash.url", it.url()) }

    fun stopServer(server: StandInServer) {
        System.clearProperty("unsplash.url")
        server.stop()
    }

    /** Idles the main looper until [done] holds or [timeoutMs] pass; background loads post back to it. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
