/*
 * Bare holder for four link strings, each with a getter and a setter; with no constructor, all
 * four start null until set.
 */
package com.prisanex.photos.midori.core.model;

public final class WallpaperLinks {

    private String self;
    private String html;
    private String download;
    /**
     * The underscored names are kept as they are in both accessors.
     */
    private String download_location;


    public final String getDownload() {
        return this.download;
    }

    public final String getDownload_location() {
        return this.download_location;
    }

    public final String getHtml() {
        return this.html;
    }

    public final String getSelf() {
        return this.self;
    }

    public final void setDownload(String download) {
        this.download = download;
    }

    public final void setDownload_location(String download_location) {
        this.download_location = download_location;
    }


    public final void setHtml(String html) {
        this.html = html;
    }

    public final void setSelf(String self) {
        this.self = self;
    }


}
