/*
 * Mutable record for one wallpaper, registered with WallpaperEntityDao by DaoSession, holding its
 * size, colour, author links, three image URLs and its favourite, page and date fields. Its one
 * rule is the downloaded state: a collectionId of exactly "DOWNLOADED" makes all three image
 * getters return downloadLocation instead of the stored URLs. The no-arg constructor presets a
 * colour, and setColor ignores null, so an entity built that way never gets a null colour through
 * these methods.
 */
package com.prisanex.photos.midori.core.model;

import java.util.Locale;

public class WallpaperEntity {
    private Long wallpaperDate;
    private String id;
    private String collectionId;
    private Integer page;
    private Long height;
    private Long width;
    private String category;
    private String color;
    private String downloadLocation;
    private String userName;
    private String userNameLink;
    private String userPortfolio_url;
    private String imageUrlFull;
    private String imageUrlRegular;
    private String imageUrlSmall;
    /**
     * Boxed, so it may be null when the favourite state was never set.
     */
    private Boolean isFavorite;
    private Long date;

    /**
     * Stores every argument unchanged, color included, so an entity made here can hold a null
     * colour; the argument order differs from the field order.
     */
    public WallpaperEntity(String id, String collectionId,
                           Long height, Long width, String color,
                           String downloadLocation, String userName,
                           String userNameLink, String userPortfolio_url,
                           String imageUrlFull, String imageUrlRegular,
                           String imageUrlSmall,
                           Boolean isFavorite,
                           String category,
                           Integer page, Long date, Long wallpaperDate) {
        this.id = id;
        this.collectionId = collectionId;
        this.height = height;
        this.width = width;
        this.color = color;
        this.downloadLocation = downloadLocation;
        this.userName = userName;
        this.userNameLink = userNameLink;
        this.userPortfolio_url = userPortfolio_url;
        this.imageUrlFull = imageUrlFull;
        this.imageUrlRegular = imageUrlRegular;
        this.imageUrlSmall = imageUrlSmall;
        this.isFavorite = isFavorite;
        this.category = category;
        this.page = page;
        this.date = date;
        this.wallpaperDate = wallpaperDate;
    }


    public WallpaperEntity() {
        // The only place a default colour is set; the full constructor does not apply it.
        this.color = "#003366";
    }

    public String getImageUrlSmall() {
        // For example, with collectionId "DOWNLOADED" and downloadLocation set to P, this returns
        // P even when imageUrlSmall holds a different URL.
        return isDownloaded() ? downloadLocation : imageUrlSmall;
    }

    public String getResolution() {
        // Height is printed first: height 1080 and width 1920 give "1080 x 1920", and the digits
        // follow the device's default locale.
        return String.format(Locale.getDefault(),
                "%d x %d", height, width);
    }

    public boolean isDownloaded() {
        // Calling equals on the literal means a null collectionId yields false instead of
        // throwing.
        return "DOWNLOADED".equals(collectionId);
    }


    /**
     * Stores the raw URL even when the wallpaper is downloaded, so the getter can still return
     * downloadLocation afterwards.
     */
    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public String getImageUrlRegular() {
        return isDownloaded() ? downloadLocation : imageUrlRegular;
    }

    public void setImageUrlRegular(String imageUrlRegular) {
        this.imageUrlRegular = imageUrlRegular;
    }

    public String getImageUrlFull() {
        return isDownloaded() ? downloadLocation : imageUrlFull;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
    }

    public void setUserPortfolio_url(String userPortfolio_url) {
        this.userPortfolio_url = userPortfolio_url;
    }

    public void setUserNameLink(String userNameLink) {
        this.userNameLink = userNameLink;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDownloadLocation(String downloadLocation) {
        this.downloadLocation = downloadLocation;
    }

    public void setColor(String color) {
        // A null argument is ignored, which leaves the current colour in place.
        if (color != null)
            this.color = color;
    }


    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCollectionId() {
        return this.collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getColor() {
        return this.color;
    }

    public Long getDate() {
        return this.date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getDownloadLocation() {
        return this.downloadLocation;
    }

    /**
     * This pair and getIsFavorite/setIsFavorite both read and write the same isFavorite field.
     */
    public Boolean getFavorite() {
        return this.isFavorite;
    }

    public void setFavorite(Boolean favorite) {
        this.isFavorite = favorite;
    }

    public Long getHeight() {
        return this.height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsFavorite() {
        return this.isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getPage() {
        return this.page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserNameLink() {
        return this.userNameLink;
    }

    public String getUserPortfolio_url() {
        return this.userPortfolio_url;
    }

    public Long getWallpaperDate() {
        return this.wallpaperDate;
    }

    public void setWallpaperDate(Long wallpaperDate) {
        this.wallpaperDate = wallpaperDate;
    }

    public Long getWidth() {
        return this.width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }


}
