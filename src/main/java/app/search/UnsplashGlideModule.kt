package app.search

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/**
 * Declared in the manifest: Glide loads image URLs through SearchViewModel's client, so an Unsplash
 * image link follows the unsplash.url setting like the API requests do.
 */
@Suppress("DEPRECATION")
class UnsplashGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(SearchViewModel.httpClient()))
    }
}
