/*
 * Plain mutable record for one photo collection, holding its owner and three image URLs, which
 * DaoSession registers with CollectionEntityDao. It has no logic: each accessor reads or writes
 * one field directly. A caller either fills every field at once through the full constructor or
 * starts empty and uses the setters.
 */
package com.prisanex.photos.midori.core.model;

public class CollectionEntity {

    /**
     * Date, page and likes are boxed, so they stay null when unknown, unlike totalPhotos.
     */
    private Long date;
    private String id;
    private Integer page;
    private String title;
    private String description;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int totalPhotos;
    private String color;
    private Long likes;
    private String userId;
    private String userName;
    private String userPortfolio_url;
    private String userImageUrl;
    private String imageUrlFull;
    private String imageUrlRegular;
    private String imageUrlSmall;


    /**
     * The arguments are ordered differently from the fields, with page and date last after the
     * image URLs; each argument is stored unchanged, nulls included.
     */
    public CollectionEntity(String id, String title,
                            String description, int totalPhotos, String color, Long likes, String userId,
                            String userName, String userPortfolio_url,
                            String userImageUrl, String imageUrlFull,
                            String imageUrlRegular, String imageUrlSmall,
                            Integer page, Long date) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.totalPhotos = totalPhotos;
        this.color = color;
        this.likes = likes;
        this.userId = userId;
        this.userName = userName;
        this.userPortfolio_url = userPortfolio_url;
        this.userImageUrl = userImageUrl;
        this.imageUrlFull = imageUrlFull;
        this.imageUrlRegular = imageUrlRegular;
        this.imageUrlSmall = imageUrlSmall;
        this.page = page;
        this.date = date;
    }

    /**
     * Leaves every reference field null and totalPhotos at 0.
     */
    public CollectionEntity() {
    }

    public String getColor() {
        return color;
    }

    public Long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getImageUrlRegular() {
        return imageUrlRegular;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    /**
     * Returns the boxed value, so unboxing it into a long throws NullPointerException when likes
     * was never set; getDate behaves the same way.
     */
    public Long getLikes() {
        return likes;
    }

    /**
     * May return null; compare page values with equals rather than ==, because Integer identity
     * holds only inside the small cached range.
     */
    public Integer getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPhotos() {
        return totalPhotos;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The underscore in userPortfolio_url is kept in both accessor names, so callers must use the
     * names exactly.
     */
    public String getUserPortfolio_url() {
        return userPortfolio_url;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
    }

    public void setImageUrlRegular(String imageUrlRegular) {
        this.imageUrlRegular = imageUrlRegular;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPhotos(int totalPhotos) {
        this.totalPhotos = totalPhotos;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortfolio_url(String userPortfolio_url) {
        this.userPortfolio_url = userPortfolio_url;
    }


}
