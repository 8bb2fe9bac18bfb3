/*
 * Process-wide holder for the database session, the wallpaper and collection currently selected,
 * and four boolean settings. onCreate builds the session, so getDaoSession returns null until the
 * platform has called it. The static helpers reach the settings from any Context by casting its
 * application context to this class, so they work only when this class is the app's Application.
 * The settings are plain fields that start from the defaults below each time the process creates
 * this object.
 */
package com.prisanex.photos.midori;

import android.app.Application;
import android.content.Context;

import com.prisanex.photos.midori.core.model.CollectionEntity;
import com.prisanex.photos.midori.core.model.DaoMaster;
import com.prisanex.photos.midori.core.model.DaoSession;
import com.prisanex.photos.midori.core.model.WallpaperEntity;

import database.DbOpenHelper;

import org.greenrobot.greendao.database.Database;

public class WalpixApplication extends Application {

    private DaoSession daoSession;
    /**
     * Selection slots that any holder of this object can overwrite; null is accepted and returned
     * as is.
     */
    private WallpaperEntity currentWallpaper;
    private CollectionEntity currentCollection;

    private boolean wallpaperCropEnabled = true;
    private boolean highQualityEnabled = true;
    private boolean darkThemeEnabled = true;
    private boolean debugMode = false;


    /**
     * Throws ClassCastException if the application context is not a WalpixApplication, as does
     * every static accessor below.
     */
    public static boolean isWallpaperCropEnabled(Context context) {
        return ((WalpixApplication) context.getApplicationContext())
                .wallpaperCropEnabled;
    }

    public static boolean isDarkThemeEnabled(Context context) {
        return ((WalpixApplication) context.getApplicationContext())
                .darkThemeEnabled;
    }

    public static boolean isHighQualityEnabled(Context context) {
        return ((WalpixApplication) context.getApplicationContext())
                .highQualityEnabled;
    }

    public static boolean isDebugMode(Context context) {
        return ((WalpixApplication) context.getApplicationContext())
                .debugMode;
    }

    public static void setWallpaperCropEnabled(Context context, boolean enabled) {
        ((WalpixApplication) context.getApplicationContext())
                .wallpaperCropEnabled = enabled;
    }

    public static void setDarkThemeEnabled(Context context, boolean enabled) {
        ((WalpixApplication) context.getApplicationContext())
                .darkThemeEnabled = enabled;
    }

    public static void setHighQualityEnabled(Context context, boolean enabled) {
        ((WalpixApplication) context.getApplicationContext())
                .highQualityEnabled = enabled;
    }

    public static void setDebugMode(Context context, boolean enabled) {
        ((WalpixApplication) context.getApplicationContext())
                .debugMode = enabled;
    }

    public CollectionEntity getCurrentCollection() {
        return currentCollection;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public WallpaperEntity getCurrentWallpaper() {
        return currentWallpaper;
    }

    public void setCurrentCollection(CollectionEntity currentCollection) {
        this.currentCollection = currentCollection;
    }

    public void setCurrentWallpaper(WallpaperEntity currentWallpaper) {
        this.currentWallpaper = currentWallpaper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The database name is fixed, so every launch reopens the same named database.
        DbOpenHelper helper = new DbOpenHelper(this, "midori-db");

        final Database db = helper.getWritableDb();
        // newSession with no argument uses session-scoped identity caching, so an entity loaded
        // twice through this session comes back as the same object until the session is cleared.
        daoSession = new DaoMaster(db).newSession();
    }
}
