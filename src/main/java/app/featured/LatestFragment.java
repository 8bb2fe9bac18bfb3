/*
 * Loads one page of the latest wallpapers from a REST service and hands them to showWallpapers
 * from the base fragment. initialize sets page 1 and category "LATEST", runs the base setup and
 * then onLoadFinished. loadWallpapers builds a Retrofit service on an OkHttpClient taken from a
 * SearchViewModel scoped to the host activity, runs the call synchronously and maps the result. It
 * returns false on any exception after reporting it to Crashlytics, and true once the list is
 * shown.
 */
package app.featured;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prisanex.photos.midori.core.services.WallpaperRest;

import okhttp3.OkHttpClient;

import app.search.SearchViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.wallpaper.WallpaperUtils2;

public final class LatestFragment extends WallpaperBaseFragment {

    @Override
    public Boolean loadWallpapers() {

        // The load time is taken before the request and passed to the mapper with the category and
        // page.
        long timeSet = System.currentTimeMillis();

        // HTTP client for the latest list, provided by the shared view model
        // The view model is scoped to the activity, so fragments in the same activity share it.
        OkHttpClient client = getViewModel().getHttpClient(requireContext());

        List categoryWallpapers;
        try {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.unsplash.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

            WallpaperRest wallpaperService = retrofit.create(WallpaperRest.class);

            // issue request to get the json data for this fragment
            retrofit2.Call call =
                    wallpaperService.getLatest(getPage());

            // execute() runs the request on the calling thread and blocks until the response
            // arrives.
            Response response = call.execute();

            // map the response body to wallpaper entries
            categoryWallpapers = WallpaperUtils2.toCategoryWallpaperEntities((List) response.body(), timeSet,
                    getCategory(), getPage());

        } catch (Exception ex) {
            // Any failure in building, calling or mapping ends here: it is logged and recorded,
            // showWallpapers is skipped, and false is returned.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log("error during latest list init");
            crashlytics.recordException(ex);
            return false;
        }
        this.showWallpapers(categoryWallpapers);
        return true;
    }

    @Override
    public void initialize() {
        // start at the first page of the latest list
        setPage(1);
        // Page and category are set before super.initialize() so they are in place when the base
        // setup runs.
        setCategory("LATEST");
        super.initialize();
        onLoadFinished();
    }

    /**
     * Resolved on the first getValue, not at construction; the providers call requireActivity,
     * which throws if the fragment is not attached at that moment.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class),
            new LatestFragment.LatestStoreProvider(this),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new LatestFragment.LatestFactoryProvider(this));

    private SearchViewModel getViewModel(){
        return (SearchViewModel) viewModel.getValue();
    }

    /**
     * Supplies the activity's ViewModelStore, which is what makes the view model shared by all
     * fragments in that activity.
     */
    public final static class LatestStoreProvider extends Lambda implements
            Function0 {

        public final ViewModelStore invoke() {
            ComponentActivity componentActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(componentActivity, "requireActivity()");
            ViewModelStore viewModelStore = componentActivity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }

        public LatestStoreProvider(Fragment fragment) {
            // Arity 0, since invoke takes no arguments.
            super(0);
            this.fragment = fragment;
        }

        final Fragment fragment;
    }

    /**
     * Supplies the activity's default factory used to create the view model if the store has none
     * yet.
     */
    public final static class LatestFactoryProvider extends Lambda implements
            Function0 {

        public final ViewModelProvider.Factory invoke() {
            ComponentActivity componentActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(componentActivity, "requireActivity()");
            return componentActivity.getDefaultViewModelProviderFactory();
        }

        public LatestFactoryProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        final Fragment fragment;
    }

}
