package app

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchViewModel
import com.prisanex.photos.midori.WalpixApplication
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.Collections
import java.util.concurrent.Executors
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import unsplash.StandInServer

/** Shared by the Robolectric tests: the stand-in Unsplash server and idling the main looper. */
object TestSupport {
    /** Starts the stand-in on 127.0.0.1 and points the app's unsplash.url setting at it. */
    fun startServer(): StandInServer = StandInServer.start(0).also { System.setProperty("unsplash.url", it.url()) }

    private val proxies = mutableListOf<HttpServer>()

    /**
     * Points unsplash.url at a server in front of [server] that answers 500 to each request whose path and query
     * [fails] picks, and hands every other on after [delayMs] of it. Returns the requests it failed, as they come.
     */
    fun proxy(server: StandInServer, delayMs: (String) -> Long = { 0 }, fails: (String) -> Boolean = { false }): MutableList<String> {
        val failed = Collections.synchronizedList(mutableListOf<String>())
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        proxy.executor = Executors.newCachedThreadPool()
        proxy.createContext("/") { exchange ->
            val target = exchange.requestURI.toString()
            Thread.sleep(delayMs(target))
            if (fails(target)) {
                failed += target
                exchange.sendResponseHeaders(500, -1)
            } else {
                val answer = URL(server.url() + target).openConnection() as HttpURLConnection
                val body = (if (answer.responseCode < 400) answer.inputStream else answer.errorStream).readBytes()
                exchange.responseHeaders.add("Content-Type", answer.contentType)
                exchange.sendResponseHeaders(answer.responseCode, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        proxy.start()
        proxies.add(proxy)
        System.setProperty("unsplash.url", "http://127.0.0.1:" + proxy.address.port)
        return failed
    }

    /** Stops the stand-in and unregisters what a test's activities left on the one EventBus, which outlives the test. */
    fun stopServer(server: StandInServer) {
        System.clearProperty("unsplash.url")
        proxies.forEach { it.stop(0) }
        proxies.clear()
        server.stop()
        val bus = EventBus.getDefault()
        val subscribers = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>
        subscribers.keys.toList().forEach { bus.unregister(it) }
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

    /** The photo ids of one stand-in answer (e.g. "/photos?per_page=30"), in its order. */
    fun standInIds(path: String): List<String> = SearchViewModel.httpClient()
        .newCall(Request.Builder().url("https://api.unsplash.com$path").build()).execute().body!!.string()
        .let { body -> Regex("\"id\":\"(p\\d+)\"").findAll(body).map { it.groupValues[1] }.toList() }

    /** The photo ids a WallpaperAdapter grid's rows carry, read by clicking each row as the user does. */
    fun gridIds(grid: RecyclerView): List<String> = (0 until grid.adapter!!.itemCount).map { position ->
        val holder = grid.adapter!!.createViewHolder(grid, 0)
        grid.adapter!!.bindViewHolder(holder, position)
        holder.itemView.performClick()
        (grid.context.applicationContext as WalpixApplication).currentWallpaper.id
    }

    /** Scrolls the grid to its last row while idling until it holds [count] rows; each scroll to the end asks for a page. */
    fun scrollUntil(grid: RecyclerView, count: Int) =
        idleUntil { grid.adapter?.let { grid.scrollToPosition(it.itemCount - 1); it.itemCount >= count } ?: false }

    /** Idles until a snackbar in [activity] shows [text]. */
    fun snackbarShows(activity: Activity, text: String) = idleUntil {
        views(activity.window.decorView).any { it.id == com.google.android.material.R.id.snackbar_text && (it as TextView).text == text }
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
