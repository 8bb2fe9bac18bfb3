/*
 * Declares Retrofit endpoints; each method returns a Call that does nothing until it is executed
 * or enqueued, and the response body is turned into the model types shown.
 */
package com.prisanex.photos.midori.core.services;

import com.prisanex.photos.midori.core.model.CollectionWallpaper;
import com.prisanex.photos.midori.core.model.SearchResult;
import com.prisanex.photos.midori.core.model.Wallpaper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Unsplash API calls the app makes. Paths are relative to the base URL each caller gives
 * (https://api.unsplash.com/, or https://unsplash.com/napi/ for a collection's photos).
 */
public interface WallpaperRest {

    @GET("collections/featured")
    Call<List<CollectionWallpaper>> getFeatured(@Query("page") int page);

    /**
     * The fixed order_by in the path is kept and the page parameter is appended after it, so page
     * 2 gives photos?order_by=latest&page=2.
     */
    @GET("photos?order_by=latest")
    Call<List<Wallpaper>> getLatest(@Query("page") int page);

    @GET("photos?order_by=popular")
    Call<List<Wallpaper>> getPopular(@Query("page") int page);

    @GET("collections/{id}/photos")
    Call<List<Wallpaper>> getCollectionPhotos(@Path("id") String id, @Query("page") int page);

    @GET("search/photos")
    Call<SearchResult> searchPhotos(@Query("query") String query, @Query("page") int page);

    @GET("users/{username}/photos")
    Call<List<Wallpaper>> getUserPhotos(@Path("username") String username, @Query("page") int page);

    /**
     * Retrofit leaves out a query parameter whose value is null, so null asks for a random photo
     * without a search term.
     */
    @GET("photos/random")
    Call<Wallpaper> randomPhoto(@Query("query") String query);
}
