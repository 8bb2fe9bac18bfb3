/*
 * Reads and writes wallpaper rows through the database session that the application object holds.
 * The two list queries select rows by the "DOWNLOADED" collection id or by the favorite flag. They
 * then drop later rows whose full-image URL repeats, keeping the first in query order. The
 * single-row lookups match on id and return null, or a given fallback, when nothing matches.
 * Saving inserts or replaces and reports failures instead of throwing. Every method needs the
 * context's application object to be the app's Application subclass, because the session comes
 * from a cast.
 */
package app.wallpaper;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prisanex.photos.midori.WalpixApplication;
import com.prisanex.photos.midori.core.model.DaoSession;
import com.prisanex.photos.midori.core.model.WallpaperEntity;
import com.prisanex.photos.midori.core.model.WallpaperEntityDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.AppDialogs;

public abstract class WallpaperDao {

    /**
     * Example: rows A(u1), B(u1) and C(u2), all with files present, give [A, C]. If A's file check
     * fails, the result is [B, C] instead.
     */
    public static List getDownloadedWallpapers(Context context) {
        DaoSession daoSession = getDaoSession(context);
        List<WallpaperEntity> wallpapers = daoSession.getWallpaperEntityDao()
                .queryBuilder()
                .where(WallpaperEntityDao.Properties.CollectionId.eq("DOWNLOADED"))
                .list();
        List<WallpaperEntity> filtered = new ArrayList<>();
        // skip entries whose full image URL was already seen
        Set<String> ids = new HashSet<>();
        for(WallpaperEntity wallpaperEntity: wallpapers) {
            // The download check runs first, so a row that fails it does not reserve its URL, and
            // a later passing duplicate is still kept.
            if(AppDialogs.isWallpaperDownloaded(context, wallpaperEntity) && ! ids.contains(wallpaperEntity.getImageUrlFull())) {
                filtered.add(wallpaperEntity);
                ids.add(wallpaperEntity.getImageUrlFull());
            }
        }
        return filtered;
    }

    /**
     * Favorites are not checked against stored files, so a favorite stays listed even when its
     * image was never saved.
     */
    public static List getFavoriteWallpapers(Context context) {
        DaoSession daoSession = getDaoSession(context);
        List<WallpaperEntity> wallpapers = daoSession.getWallpaperEntityDao()
                .queryBuilder()
                .where(WallpaperEntityDao.Properties.IsFavorite.eq(true))
                .list();
        List<WallpaperEntity> filtered = new ArrayList<>();
        // skip entries whose full image URL was already seen
        Set<String> ids = new HashSet<>();
        for(WallpaperEntity wallpaperEntity: wallpapers) {
            if(! ids.contains(wallpaperEntity.getImageUrlFull())) {
                filtered.add(wallpaperEntity);
                ids.add(wallpaperEntity.getImageUrlFull());
            }
        }
        return filtered;
    }

    public static void saveWallpaper(Context context, WallpaperEntity wallpaperEntity) {
        try {
            // An existing row with the same key is overwritten, so this call also serves as an
            // update, for example when a row is marked as downloaded.
            getDaoSession(context).getWallpaperEntityDao().insertOrReplace(wallpaperEntity);
        } catch (Exception e) {
            // Errors are logged and sent to Crashlytics but never rethrown, so callers cannot tell
            // whether the write happened.
            Log.e("WallpaperDAO", "error, %s", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Only the id of defaultWallpaper is used in the lookup. Its other fields matter only when no
     * stored row exists and it is returned as is.
     */
    public static WallpaperEntity getStoredWallpaper(Context context, WallpaperEntity defaultWallpaper) {
        DaoSession daoSession = getDaoSession(context);
        WallpaperEntity storedWallpaper = daoSession.getWallpaperEntityDao().queryBuilder()
                .where(WallpaperEntityDao.Properties.Id.eq(defaultWallpaper.getId()))
                .unique();
        return storedWallpaper != null ? storedWallpaper: defaultWallpaper;
    }

    public static WallpaperEntity getAutoWallpaper(Context context) {
        DaoSession daoSession = getDaoSession(context);
        WallpaperEntity wallpaper = daoSession.getWallpaperEntityDao()
                .queryBuilder()
                .where(WallpaperEntityDao.Properties.Id.eq("AUTOWALLPAPER"))
                .unique();
        // This is null when no row has the fixed id "AUTOWALLPAPER".
        return wallpaper;
    }

    private static DaoSession getDaoSession(Context context) {
        // The cast throws ClassCastException when the context's application is another class.
        WalpixApplication app = (WalpixApplication)context.getApplicationContext();
        return app.getDaoSession();
    }

}
