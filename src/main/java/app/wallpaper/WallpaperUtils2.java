/*
 * Maps network model objects to database entities, and saves or shares wallpaper bitmaps. Each
 * list converter maps every item through toWallpaperEntity or toCollectionEntity, then stamps the
 * batch's page and date, plus a category or collection id where given. A collection judged empty
 * yields an empty list. saveWallpaperImage writes the bitmap through MediaStore on Android 10 and
 * later, or to a file on older versions. On success it marks the entity with the "DOWNLOADED"
 * collection id and its Uri, then stores it through WallpaperDao, which is what
 * getDownloadedWallpapers later finds. saveImageToCache produces a FileProvider Uri that
 * shareImage hands to a chooser.
 */
package app.wallpaper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.midori.wallpaper.photos.R;
import com.prisanex.photos.midori.WalpixApplication;
import com.prisanex.photos.midori.core.model.CollectionEntity;
import com.prisanex.photos.midori.core.model.CollectionWallpaper;
import com.prisanex.photos.midori.core.model.ImageUrls;
import com.prisanex.photos.midori.core.model.User;
import com.prisanex.photos.midori.core.model.Wallpaper;
import com.prisanex.photos.midori.core.model.WallpaperEntity;
import com.prisanex.photos.midori.core.model.WallpaperLinks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.events.WallpaperSavedEvent;
import org.greenrobot.eventbus.EventBus;

import app.ui.AppDialogs;

public abstract class WallpaperUtils2 {

    /**
     * The list is a raw ArrayList. Every entity gets the same page and date, so one fetched page
     * is stored as a single batch.
     */
    public static List<CollectionEntity> toCollectionEntities(List<CollectionWallpaper> wallpapers,
                                            Long date,
                                            Integer page) {
        List collectionEntities = new ArrayList();
        if(! AppDialogs.isEmptyCollection(wallpapers)) {
            for(CollectionWallpaper wp: wallpapers) {
                CollectionEntity collectionEntity = toCollectionEntity(wp);
                collectionEntity.setPage(page);
                collectionEntity.setDate(date);
                collectionEntities.add(collectionEntity);
            }
        }
        return collectionEntities;
    }

    /**
     * toCollectionWallpaperEntities repeats this loop and only adds a collection id. The category
     * version adds a category.
     */
    public static List<WallpaperEntity> toWallpaperEntities(List<Wallpaper> wallpapers,
                                           Long date,
                                           Integer page) {

        List entities = new ArrayList();
        if(! AppDialogs.isEmptyCollection(wallpapers)) {
            for(Wallpaper wp: wallpapers) {
                WallpaperEntity entity = toWallpaperEntity(wp);
                entity.setPage(page);
                entity.setDate(date);
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Only the category is set here. The collection id stays unset, because toWallpaperEntity does
     * not fill it.
     */
    public static List<WallpaperEntity> toCategoryWallpaperEntities(List<Wallpaper> wallpapers,
                                                   Long date,
                                                   String categoryId,
                                                   Integer page) {
        List entities = new ArrayList();
        if(! AppDialogs.isEmptyCollection(wallpapers)) {

            for(Wallpaper wp: wallpapers) {
                WallpaperEntity entity = toWallpaperEntity(wp);
                entity.setCategory(categoryId);
                entity.setPage(page);
                entity.setDate(date);
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * The collection id is the same field that saveWallpaperImage overwrites with "DOWNLOADED". A
     * saved wallpaper therefore leaves the collection it was fetched for.
     */
    public static List<WallpaperEntity> toCollectionWallpaperEntities(List<Wallpaper> wallpapers,
                                                     Long date,
                                                     String collectionId,
                                                     Integer page) {
        List entities = new ArrayList();
        if(! AppDialogs.isEmptyCollection(wallpapers)) {

            for(Wallpaper wp: wallpapers) {
                WallpaperEntity entity = toWallpaperEntity(wp);
                entity.setCollectionId(collectionId);
                entity.setPage(page);
                entity.setDate(date);
                entities.add(entity);
            }
        }
        return entities;
    }



    /**
     * The cover wallpaper supplies likes, color and image URLs, while the collection supplies id,
     * photo count, title and description. A null user, profile image or cover throws
     * NullPointerException.
     */
    public static CollectionEntity toCollectionEntity(CollectionWallpaper wp) {
        CollectionEntity entity = new CollectionEntity();
        User user = wp.getUser();
        ImageUrls imageUrls = wp.getCoverWallpaper().getUrls();

        Wallpaper wpPaper = wp.getCoverWallpaper();
        entity.setId(wp.getId());
        entity.setLikes(wpPaper.getLikes());
        entity.setColor(wpPaper.getColor());
        entity.setUserPortfolio_url(user.getPortfolio_url());
        entity.setUserName(user.getName());
        entity.setUserId(user.getId());
        entity.setUserImageUrl(user.getProfileImage().getLarge());
        entity.setImageUrlFull(imageUrls.getFull());
        entity.setImageUrlRegular(imageUrls.getRegular());
        entity.setImageUrlSmall(imageUrls.getSmall());
        entity.setTotalPhotos(wp.getTotalPhotos());
        entity.setTitle(wp.getTitle());
        entity.setDescription(wp.getDescription());
        return entity;
    }

    /**
     * Links are optional, and without them the download location stays unset. The user and the
     * image URLs must be non-null. Page, date, category and collection id are left for the callers
     * to fill.
     */
    public static WallpaperEntity toWallpaperEntity(Wallpaper wp) {
        WallpaperEntity wallpaperEntity = new WallpaperEntity();
        User user = wp.getUser();
        ImageUrls imageUrls = wp.getUrls();
        WallpaperLinks links = wp.getLinks();
        if(links != null) {
            wallpaperEntity.setDownloadLocation(links.getDownload_location());
        }
        wallpaperEntity.setId(wp.getId());
        wallpaperEntity.setColor(wp.getColor());
        wallpaperEntity.setHeight(wp.getHeight());
        wallpaperEntity.setWidth(wp.getWidth());
        wallpaperEntity.setUserPortfolio_url(user.getPortfolio_url());
        wallpaperEntity.setUserName(user.getName());
        wallpaperEntity.setUserNameLink(user.getUsername());
        wallpaperEntity.setImageUrlFull(imageUrls.getFull());
        wallpaperEntity.setImageUrlRegular(imageUrls.getRegular());
        wallpaperEntity.setImageUrlSmall(imageUrls.getSmall());

        return wallpaperEntity;
    }

    /**
     * Returns the full-size URL when the high-quality setting is on, and the regular-size URL
     * otherwise.
     */
    public static String getDisplayImageUrl(WallpaperEntity selectedWallpaper, Context context) {
        if(WalpixApplication.isHighQualityEnabled(context)) {
            return selectedWallpaper.getImageUrlFull();
        } else {
            return selectedWallpaper.getImageUrlRegular();
        }
    }

    /**
     * Inserts a MediaStore row under a subfolder of Pictures and streams a JPEG at quality 100
     * into it. RELATIVE_PATH exists only from Android 10, which is why saveWallpaperImage calls
     * this only on that branch.
     */
    public static Uri saveImageToGallery(ContentResolver resolver,
                                         Bitmap bitmap,
                                         String title,
                                         String description) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, title);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Walpix");
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());

        Uri url = null;
        try {
            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Any exception from here on lands in the catch, and the method returns null.
            url = resolver.insert(contentUri, contentValues);

            try (OutputStream imageOut = resolver.openOutputStream(url)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOut);
            }

            // parseId throws when the Uri has no numeric last segment, which sends the call
            // through the delete path.
            ContentUris.parseId(url);
        } catch (Exception e) {
            if (url != null) {
                // Removing the inserted row keeps a half-written or empty entry out of the
                // gallery. Null tells the caller the save failed.
                resolver.delete(url, null, null);
                url = null;
            }
        }

        return url;

    }

    public static Uri saveWallpaperImage(Context context, Bitmap bitmap, WallpaperEntity selectedWallpaper) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Uri bmpUri = null;
        if(bitmap != null) {
            if(currentapiVersion >= Build.VERSION_CODES.Q) {
                // Example: user name u and id 42 give "u_42.jpg". A null or empty user name uses
                // the fixed prefix instead.
                String displayName = String.format("%s_%s.jpg",
                        AppDialogs.isNotNullOrEmpty(selectedWallpaper.getUserName()) ? selectedWallpaper.getUserName() : "midori" ,
                        selectedWallpaper.getId());
                bmpUri = WallpaperUtils2.saveImageToGallery(context.getContentResolver(),
                        bitmap,
                        displayName, "");

            } else {
                try {
                    // When the target file already exists, it is not rewritten and its file Uri is
                    // returned as is.
                    File imagesFolder = AppDialogs.getWallpaperFile(context, selectedWallpaper);

                    if(! imagesFolder.exists()) {
                        FileOutputStream stream = new FileOutputStream(imagesFolder);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                        stream.close();
                    }
                    bmpUri = Uri.fromFile(imagesFolder);
                } catch (IOException e) {
                    // On IOException, bmpUri stays null, so the entity is not marked as
                    // downloaded.
                    Log.d("WallpaperUtils", "IOException while trying to write file for sharing: " + e.getMessage());
                }
            }
            // The entity is marked and stored only when a Uri came back, which keeps failed saves
            // out of the downloaded list.
            if(bmpUri != null) {
                selectedWallpaper.setCollectionId("DOWNLOADED");
                selectedWallpaper.setDownloadLocation(bmpUri.toString());
                WallpaperDao.saveWallpaper(context, selectedWallpaper);
            }
        }
        // notify the media scanner and content observers about the saved image
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, bmpUri));
            context.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            context.getContentResolver().notifyChange(bmpUri, null);
        } catch (Exception e) {
            // Notification errors are only logged, so the saved Uri is still returned.
            Log.e("WallpaperUtils", "error during notifying, ", e);
        }
        // The event is posted on every call, including when the bitmap was null or the save
        // failed.
        EventBus.getDefault().post(new WallpaperSavedEvent());

        return bmpUri;
    }

    public static Uri saveImageToCache(Context context, Bitmap bitmap) {

        Uri bmpUri = null;
        // The fixed name "shared_image.png" is overwritten on each call, so only the most recent
        // shared image stays in the cache.
        File imagesFolder = new File(context.getCacheDir(), "images");
        try {
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(context, "com.midori.wallpaper.photos.provider", file);

        } catch (IOException e) {
            Log.d("WallpaperUtils", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return bmpUri;
    }

    public static void shareImage(Context context, Uri imageUrl) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUrl);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.share));
        List<ResolveInfo> resInfoList =
                context
                .getPackageManager()
                .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Read and write access is granted to the package of every activity the query returns,
            // in addition to the flags set on the intent.
            context.grantUriPermission(packageName, imageUrl,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // No new-task flag is added, so the context passed in should be an Activity.
        context.startActivity(chooserIntent);
    }
}
