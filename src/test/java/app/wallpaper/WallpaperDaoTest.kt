/*
 * Tests WallpaperDao's reads and writes against the application's daoSession. Rows are built with
 * entity(), and the session's cache is cleared between writes and reads so that results come from
 * stored rows. The tests cover favourites and downloaded rows, which are filtered by whether their
 * file exists and kept once per download location. They also cover the row with id AUTOWALLPAPER,
 * a second save under the same id replacing the row, and a CollectionEntity round trip through its
 * own DAO.
 */
package app.wallpaper

import android.net.Uri
import com.prisanex.photos.midori.WalpixApplication
import com.prisanex.photos.midori.core.model.CollectionEntity
import com.prisanex.photos.midori.core.model.WallpaperEntity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallpaper table as the app uses it: WalpixApplication's "midori-db" session, through WallpaperDao. */
@RunWith(RobolectricTestRunner::class)
class WallpaperDaoTest {
    private val app = RuntimeEnvironment.getApplication() as WalpixApplication

    /**
     * Constructor order, as line-by-line read back below: id, collectionId, height 1080, width
     * 1920, colour, download location, three user fields, full URL with ?r and ?s variants for the
     * regular and small URLs, favourite, category Nature, page 2, date 5 and wallpaperDate 6.
     */
    private fun entity(id: String, full: String, collectionId: String? = null, location: String? = null, favorite: Boolean? = null) =
        WallpaperEntity(id, collectionId, 1080L, 1920L, "#112233", location, "user", "link", "site", full, "$full?r", "$full?s",
            favorite, "Nature", 2, 5L, 6L)

    /** Later reads come from the database rather than the session's identity cache. */
    private fun reread() = app.daoSession.clear()

    private fun ids(list: List<*>) = list.map { (it as WallpaperEntity).id }

    @Test
    fun favouriteComesBackAndLeavesWhenUnset() {
        val a = entity("a", "https://img/a", favorite = true)
        val b = entity("b", "https://img/b", favorite = true)
        // c is saved with favourite false and d with null; neither counts as a favourite.
        listOf(a, b, entity("c", "https://img/c", favorite = false), entity("d", "https://img/d")).forEach { WallpaperDao.saveWallpaper(app, it) }
        reread()
        // Sorted, so the check does not depend on the order the query returns.
        assertEquals(listOf("a", "b"), ids(WallpaperDao.getFavoriteWallpapers(app)).sorted())

        // Saving b again with favourite false rewrites its row rather than adding one.
        b.favorite = false
        WallpaperDao.saveWallpaper(app, b)
        reread()
        assertEquals(listOf("a"), ids(WallpaperDao.getFavoriteWallpapers(app)))
    }

    @Test
    fun downloadsKeepExistingFilesOncePerUrl() {
        val kept = File(app.filesDir, "kept.png").apply { writeText("x") }
        val other = File(app.filesDir, "other.png").apply { writeText("x") }
        fun downloaded(id: String, file: File) = entity(id, "https://img/$id", "DOWNLOADED", Uri.fromFile(file).toString())
        // d1 and d2 share kept's file URI, gone's file was never written, d3 uses other, and fav
        // has a location but is not in DOWNLOADED.
        listOf(downloaded("d1", kept), downloaded("d2", kept), downloaded("gone", File(app.filesDir, "gone.png")),
            downloaded("d3", other), entity("fav", "https://img/fav", location = Uri.fromFile(kept).toString(), favorite = true))
            .forEach { WallpaperDao.saveWallpaper(app, it) }
        reread()
        // d2 drops out as the second row with kept's location, gone drops out because its file is
        // missing, and fav is not a download.
        assertEquals(listOf("d1", "d3"), ids(WallpaperDao.getDownloadedWallpapers(app)))

        other.delete()
        // No reread is needed: the file check runs on every call, so deleting other removes d3 at
        // once.
        assertEquals(listOf("d1"), ids(WallpaperDao.getDownloadedWallpapers(app)))
    }

    @Test
    fun autoWallpaperIsTheAutowallpaperRow() {
        WallpaperDao.saveWallpaper(app, entity("x", "https://img/x"))
        // An ordinary id does not count; only the row whose id is AUTOWALLPAPER is returned.
        assertNull(WallpaperDao.getAutoWallpaper(app))
        WallpaperDao.saveWallpaper(app, entity("AUTOWALLPAPER", "https://img/auto"))
        reread()
        assertEquals("https://img/auto", WallpaperDao.getAutoWallpaper(app).imageUrlFull)
    }

    @Test
    fun savingAnIdAgainReplacesTheRow() {
        WallpaperDao.saveWallpaper(app, entity("s", "https://img/old", favorite = true))
        // A second save under id s, with favourite false and category cleared.
        WallpaperDao.saveWallpaper(app, entity("s", "https://img/new", favorite = false).apply { category = null })
        reread()
        // Still one row, because the second save replaced the first.
        assertEquals(1L, app.daoSession.wallpaperEntityDao.count())
        val stored = WallpaperDao.getStoredWallpaper(app, WallpaperEntity().apply { id = "s" })
        // Every field of the stored row comes from the second save, the null category included, so
        // nothing survives from the first.
        assertEquals(listOf("s", null, 1080L, 1920L, "#112233", "user", "link", "site", "https://img/new", "https://img/new?r",
            "https://img/new?s", false, null, 2, 5L, 6L),
            with(stored) { listOf(id, collectionId, height, width, color, userName, userNameLink, userPortfolio_url, imageUrlFull,
                imageUrlRegular, imageUrlSmall, isFavorite, category, page, date, wallpaperDate) })
        val unknown = WallpaperEntity().apply { id = "unknown" }
        // An id with no row gives back the very object that was passed in.
        assertSame(unknown, WallpaperDao.getStoredWallpaper(app, unknown))
    }

    @Test
    fun collectionSurvivesRoundTrip() {
        val dao = app.daoSession.collectionEntityDao
        // Lists every CollectionEntity field in constructor order, so two instances can be
        // compared by value.
        val fields = { c: CollectionEntity -> with(c) { listOf(id, title, description, totalPhotos, color, likes, userId, userName,
            userPortfolio_url, userImageUrl, imageUrlFull, imageUrlRegular, imageUrlSmall, page, date) } }
        val collection = CollectionEntity("c1", "Title", "About", 12, "#abcdef", 7L, "u1", "Name", "https://site", "https://img/u",
            "https://img/f", "https://img/r", "https://img/s", 3, 99L)
        dao.insertOrReplace(collection)
        reread()
        val loaded = dao.load("c1")
        // After reread, load builds a new instance instead of returning the cached one.
        assertNotSame(collection, loaded)
        assertEquals(fields(collection), fields(loaded))
    }
}
