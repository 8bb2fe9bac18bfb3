/*
 * Final, mutable pair of a name and an image link. The only constructor requires both values, and
 * the setters can later replace either one, null included.
 */
package com.prisanex.photos.midori.core.model;

public final class Category {
    private String name;
    private String imageLink;


    public Category(String name, String imageLink) {
        this.name = name;
        this.imageLink = imageLink;
    }


    public final String getImageLink() {
        return imageLink;
    }

    public final String getName() {
        return name;
    }

    public final void setImageLink(String imageLink){
        this.imageLink=imageLink;
    }

    public final void setName(String name) {
        this.name = name;
    }


}
