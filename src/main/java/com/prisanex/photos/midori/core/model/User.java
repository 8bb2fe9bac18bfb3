package com.prisanex.photos.midori.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A photographer as the Unsplash API sends it inside a photo or a collection.
 */
public final class User {

    private String id;
    private String username;
    private String name;
    private String portfolio_url;
    @SerializedName("total_photos")
    private Long totalPhotos;
    @SerializedName("profile_image")
    private ProfileImage profileImage;


    public final String getId() {
        return this.id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPortfolio_url() {
        return this.portfolio_url;
    }

    public final Long getTotalPhotos() {
        return this.totalPhotos;
    }

    public final ProfileImage getProfileImage() {
        return this.profileImage;
    }


    /**
     * The user's avatar links ("profile_image"); only the large one is read.
     */
    public static final class ProfileImage {

        private String large;


        public final String getLarge() {
            return this.large;
        }


    }


}
