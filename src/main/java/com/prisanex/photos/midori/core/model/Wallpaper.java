/*
 * Holds one photo as Gson fills it, each field read from the JSON key of the same name, with
 * nested User, ImageUrls and WallpaperLinks objects for the photographer, the image sizes and the
 * links.
 */
package com.prisanex.photos.midori.core.model;

/**
 * One photo as the Unsplash API sends it.
 */
public final class Wallpaper {

    private String id;
    private String color;
    /**
     * The numeric fields are boxed Long, so a key missing from the JSON leaves null here, and
     * unboxing that null would throw.
     */
    private Long width;
    private Long height;
    private Long likes;
    private String description;
    private User user;
    private ImageUrls urls;
    private WallpaperLinks links;


    public final String getId() {
        return this.id;
    }

    public final String getColor() {
        return this.color;
    }

    public final Long getWidth() {
        return this.width;
    }

    public final Long getHeight() {
        return this.height;
    }

    public final Long getLikes() {
        return this.likes;
    }

    public final String getDescription() {
        return this.description;
    }

    public final User getUser() {
        return this.user;
    }

    public final ImageUrls getUrls() {
        return this.urls;
    }

    public final WallpaperLinks getLinks() {
        return this.links;
    }


}
