/*
 * Holds one collection as Gson fills it from JSON; fields without @SerializedName are matched to
 * JSON keys of the same name, and the class has only getters, so its values come solely from
 * parsing.
 */
package com.prisanex.photos.midori.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A collection as the Unsplash API sends it; its cover photo is a full photo object.
 */
public final class CollectionWallpaper {

    private String id;
    private String title;
    private String description;
    /**
     * Stays 0 when the JSON lacks total_photos, because it is a primitive int.
     */
    @SerializedName("total_photos")
    private int totalPhotos;
    private User user;
    @SerializedName("cover_photo")
    private Wallpaper coverWallpaper;


    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getTotalPhotos() {
        return this.totalPhotos;
    }

    public final User getUser() {
        return this.user;
    }

    public final Wallpaper getCoverWallpaper() {
        return this.coverWallpaper;
    }


}
