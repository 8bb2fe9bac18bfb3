package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisanex.photos.midori.ui.activity.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README: `mvn -q test -Dtest=AppStart`; left out of the normal test run): the stand-in
 * Unsplash server on 127.0.0.1, MainActivity under Robolectric, then prints what the main screen shows
 * and draws it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val server = TestSupport.startServer()
        try {
            // As Android does at process start: the manifest's start-up provider (WorkManager); Robolectric creates providers lazily.
            RuntimeEnvironment.getApplication().contentResolver
                .acquireContentProviderClient("com.midori.wallpaper.photos.androidx-startup")?.close()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            TestSupport.idleUntil(5_000) { false }
            val root = activity.window.decorView
            val views = TestSupport.views(root).filter { it.isShown }
            val toolbar = views.filterIsInstance<Toolbar>().firstOrNull { it.title != null }
            val navigation = views.filterIsInstance<BottomNavigationView>().firstOrNull()
            val grid = views.filterIsInstance<RecyclerView>().firstOrNull { it.adapter != null }
            println("Toolbar title: ${toolbar?.title ?: activity.title}")
            println("Bottom tab: ${navigation?.menu?.findItem(navigation.selectedItemId)?.title}")
            println("Photos in the grid: ${grid?.adapter?.itemCount ?: 0}")

            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Main screen drawn to target/main-screen.png")
        } finally {
            TestSupport.stopServer(server)
        }
    }
}
