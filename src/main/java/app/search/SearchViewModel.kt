package app.search

import android.content.Context
import androidx.lifecycle.ViewModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Shared by the list screens; gives the one OkHttpClient every Unsplash request goes through.
 */
class SearchViewModel : ViewModel() {

    fun getHttpClient(context: Context): OkHttpClient {
        return httpClient()
    }

    companion object {

        private val unsplashHosts = setOf("api.unsplash.com", "unsplash.com", "images.unsplash.com")

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    // The one setting: when the system property unsplash.url is set (for example
                    // http://127.0.0.1:8089), Unsplash requests go to that scheme, host and port
                    // instead, path and query kept. Unset, the code's own URLs stand.
                    val target = System.getProperty("unsplash.url")?.toHttpUrlOrNull()
                    if (target == null || request.url.host !in unsplashHosts) {
                        chain.proceed(request)
                    } else {
                        val url = request.url.newBuilder()
                            .scheme(target.scheme)
                            .host(target.host)
                            .port(target.port)
                            .build()
                        chain.proceed(request.newBuilder().url(url).build())
                    }
                })
                .build()
        }

        @JvmStatic
        fun httpClient(): OkHttpClient {
            return client
        }
    }
}
