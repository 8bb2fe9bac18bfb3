package com.prisanex.photos.midori.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a photo search as the Unsplash API sends it: the match count and the page's photos.
 */
public final class SearchResult {

    private int total;
    @SerializedName("results")
    private List<Wallpaper> wallpaperList;


    public final int getTotal() {
        return this.total;
    }

    public final List<Wallpaper> getWallpaperList() {
        return this.wallpaperList;
    }


}
