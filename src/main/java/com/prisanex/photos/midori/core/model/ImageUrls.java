package com.prisanex.photos.midori.core.model;

/**
 * Image links of one photo as the Unsplash API sends them ("urls"); only the sizes the app reads.
 */
public final class ImageUrls {

    private String full;
    private String regular;
    private String small;


    public final String getFull() {
        return this.full;
    }

    public final String getRegular() {
        return this.regular;
    }

    public final String getSmall() {
        return this.small;
    }


}
