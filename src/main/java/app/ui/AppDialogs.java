/*
 * Collects UI helpers used across screens: styled dialogs built through StyledDialog.Builder,
 * snackbars with a fixed text colour, font and background tint, a one-time tap-target tip, and
 * file, network, permission and formatting utilities. Several flows keep one-time choices in the
 * preferences from PreferencesHelper. The warning dialog and the tip each clear a boolean so they
 * are not shown again. Confirming the stop dialog turns automatic wallpapers off, cancels the
 * scheduler and posts a RefreshEvent on the default EventBus.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.midori.wallpaper.photos.R;
import com.prisanex.photos.midori.core.model.WallpaperEntity;

import java.io.File;
import java.net.URI;
import java.util.Collection;

import app.work.AutoWallpaperScheduler;

import dialogs.DialogButton;
import dialogs.StyledDialog;

import androidx.documentfile.provider.DocumentFile;

import org.greenrobot.eventbus.EventBus;

import app.events.RefreshEvent;

import app.prefs.PreferencesHelper;

public abstract class AppDialogs {

    public static void showNoInternetDialog(Activity activity) {
        // Any exception while building or showing the dialog is sent to Crashlytics and swallowed,
        // so callers never see a failure; cancelable(false) leaves OK as the only way out.
        try {
            createDialogBuilder(activity)
                    .title(R.string.no_internet_connection)
                    .typeface(getDialogTitleTypeface(activity), getDialogTypeface(activity))
                    .content(R.string.no_connection_content)
                    .cancelable(false)
                    .positiveText(android.R.string.ok)
                    .show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void openPlayStore(Context context) {
        String packageName = context.getPackageName();
        try {
            // The market: URI opens the store app; if no activity handles it, the catch retries
            // with the store's web page for the same package id. NEW_TASK lets this start from a
            // non-Activity context.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    public static void setPoppinsTypeface(Context context, TextView tv) {
        tv.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_regular));
    }

    public static void showWarningDialog(Activity activity) {
        SharedPreferences preferences = PreferencesHelper.getPreferences(activity);
        // The flag defaults to true, so the dialog appears until OK is tapped; without window
        // focus nothing is shown and the flag stays unchanged.
        if (preferences.getBoolean("WARNING_MESSAGE", true) && activity.hasWindowFocus()) {
            createDialogBuilder(activity)
                    .title(R.string.warning)
                    .typeface(getDialogTitleTypeface(activity), getDialogTypeface(activity))
                    .content(R.string.warning_message_content)
                    .cancelable(false)
                    .positiveText(android.R.string.ok)
                    .onPositive((dialog, which) -> disableWarningMessage(preferences, dialog, which))
                    .show();
        }
    }

    public static void showSnackbar(Context context, int resourceText, View parent) {
        if (parent != null && context != null) {
            Snackbar snackbar = Snackbar.make(parent, resourceText, Snackbar.LENGTH_LONG);
            // The message TextView is found by the Material snackbar_text id so that its font and
            // colour can be changed.
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            setPoppinsTypeface(context, tv);
            tv.setTextColor(Color.BLACK);
            snackbar.setBackgroundTint(-1513240);
            snackbar.show();
        }
    }

    public static void showSnackbarAnchored(Context context, int resourceText, View parent, View anchor) {
        Snackbar snackbar = Snackbar.make(parent, resourceText, Snackbar.LENGTH_LONG);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        setPoppinsTypeface(context, tv);
        tv.setTextColor(Color.BLACK);
        snackbar.setBackgroundTint(-1513240);
        // setAnchorView places the snackbar above the anchor view instead of at the bottom of
        // parent.
        snackbar.setAnchorView(anchor);
        snackbar.show();
    }

    public static void showStopSnackbar(Context context, String text, View parent) {
        Snackbar snackbar = Snackbar.make(parent, text, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(-16764058);
        // The Stop action does not stop anything itself; it opens a confirmation dialog whose OK
        // runs disableAutoWallpaper.
        snackbar.setAction(R.string.stop, v -> confirmStopAutoWallpaper(context, v));
        View view = snackbar.getView();
        snackbar.setBackgroundTint(-1513240);
        TextView tv = view.findViewById(R.id.snackbar_text);
        setPoppinsTypeface(context, tv);
        tv.setTextColor(Color.BLACK);
        snackbar.show();
    }

    public static void showTipOnce(Fragment fragment, View anchorView) {
        SharedPreferences preferences = PreferencesHelper.getPreferences(fragment.getActivity());
        if (preferences.getBoolean("SHOW_TIP2", true)) {
            // The tip is posted to run 450 ms later on the anchor's message queue, so the
            // fragment's state is checked again in showTipView at that time.
            anchorView.postDelayed(() -> showTipView(fragment, preferences, anchorView), 450);
        }
    }

    private static void showTipView(Fragment fragment, SharedPreferences preferences, View anchorView) {
        // If the fragment was detached or hidden in the meantime, the flag stays true and a later
        // showTipOnce call tries again; otherwise the flag is cleared before the tip shows, so it
        // appears once.
        if (fragment.isAdded() && fragment.isVisible()) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("SHOW_TIP2", false);
            editor.apply();
            TapTargetView.showFor(fragment.getActivity(), TapTarget.forView(anchorView, fragment.getString(R.string.tip_content_stop_auto_wallpaper)).textColor(android.R.color.white).drawShadow(false).targetCircleColorInt(-1118482).textTypeface(Typeface.DEFAULT).outerCircleColor(R.color.background_tips).cancelable(false).tintTarget(true));
        }
    }

    public static boolean isWallpaperDownloaded(Context context, WallpaperEntity wallpaper) {
        String downloadLocation = wallpaper.getDownloadLocation();
        boolean exists = false;
        try {
            // downloadLocation is first read as a URI whose path is a plain file, and only if no
            // such file exists is it tried as a document URI. A malformed string makes URI.create
            // throw, which is logged and skips the document check, giving false.
            exists = new File(URI.create(downloadLocation).getPath()).exists();
            if (!exists) {
                exists = DocumentFile.fromSingleUri(context, Uri.parse(downloadLocation)).exists();
            }
        } catch (Exception e) {
            Log.e("WalpixDAO", "error during exists.", e);
        }
        return exists;
    }

    public static float dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // 160 dpi is Android's baseline density, so dp are scaled by densityDpi/160 and rounded: 8
        // dp at 480 dpi gives 24. System display metrics are used, not those of a particular
        // context.
        return Math.round(dp * (metrics.densityDpi / 160.0f));
    }

    public static void showLicenses(Context context) {
        WebView wp = new WebView(context);
        wp.loadUrl("file:///android_asset/licenses.html");
        createDialogBuilder(context).title(R.string.licenses).customView(wp, true).positiveText(android.R.string.ok).show();
    }

    /**
     * Each RGB channel is multiplied by (1 - value), truncated and floored at 0, while alpha is
     * kept: with value 0.2 a red of 200 becomes 160, and any value of 1 or more gives black.
     */
    public static int darkenColor(int color, double value) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int newR = darkenChannel(r, value);
        int newG = darkenChannel(g, value);
        int newB = darkenChannel(b, value);
        return Color.argb(Color.alpha(color), newR, newG, newB);
    }

    private static int darkenChannel(int component, double value) {
        return (int) Math.max(component - component * value, 0);
    }

    public static void ignoreMessage(Context context, String message) {
    }

    public static StyledDialog.Builder createDialogBuilder(Context context) {
        return new StyledDialog.Builder(context);
    }

    public static int getHalfSize(Activity activity, int size) {
        return size / 2;
    }

    public static File getWallpaperDirectory(Context context) {
        // Prefers a subfolder of the public Pictures directory, created when missing. If it is not
        // writable, the app-specific external wallpapers directory is returned instead, which
        // getExternalFilesDir may give as null when external storage is unavailable.
        File photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Walpix");
        if (!photos.exists()) {
            photos.mkdirs();
        }
        if (photos.canWrite()) {
            return photos;
        }
        File photos2 = context.getExternalFilesDir("wallpapers");
        if (!photos.exists()) {
            photos.mkdirs();
        }
        return photos2;
    }

    public static Typeface getDialogTypeface(Context context) {
        // Body text and dialog titles (getDialogTitleTypeface) load the same font resource.
        return ResourcesCompat.getFont(context, R.font.poppins_regular);
    }

    public static String formatDateTime(Context context, Long time) {
        // Uses the user's locale and 12/24-hour setting for the medium date and the time, joined
        // as date, comma, space, time.
        String date = DateFormat.getMediumDateFormat(context).format(time);
        String time2 = DateFormat.getTimeFormat(context).format(time);
        return String.format("%s, %s", date, time2);
    }

    public static Typeface getDialogTitleTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.poppins_regular);
    }

    public static File getWallpaperFile(Context context, WallpaperEntity wallpaper) {
        // The name is user name, underscore, id, .jpg, and a null or empty user name is replaced
        // by kestrel, so user u with id 42 gives u_42.jpg. The directory comes from
        // getWallpaperDirectory, which may create it.
        String fname = String.format("%s_%s.jpg", isNotNullOrEmpty(wallpaper.getUserName()) ? wallpaper.getUserName() : "kestrel", wallpaper.getId());
        File wallpaperDirectory = getWallpaperDirectory(context);
        return new File(wallpaperDirectory, fname);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a connection still being set up already
        // counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isNullOrEmpty(String value) {
        // Null and the empty string are treated alike, and the collection and negated variants
        // below follow the same rule.
        return value == null || value.isEmpty();
    }

    public static boolean isEmptyCollection(Collection value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isNotEmptyCollection(Collection value) {
        return !isEmptyCollection(value);
    }

    public static boolean hasStoragePermission(Context context) {
        // From API level Q on this returns true without checking; below Q it needs
        // WRITE_EXTERNAL_STORAGE granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static void disableWarningMessage(SharedPreferences preferences, StyledDialog dialog, DialogButton which) {
        // Writes false so that showWarningDialog skips the dialog from then on; the parameters
        // match the onPositive callback.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("WARNING_MESSAGE", false);
        editor.apply();
    }

    private static void disableAutoWallpaper(Context context, StyledDialog dialog, DialogButton which) {
        // The preference is turned off and scheduled work cancelled before RefreshEvent is posted,
        // so subscribers that reread preferences see the disabled state; apply updates the
        // in-memory value before the disk write.
        SharedPreferences.Editor editor = PreferencesHelper.getPreferences(context).edit();
        editor.putBoolean("AUTO_WALLPAPER_ENABLED", false);
        editor.apply();
        AutoWallpaperScheduler.cancel(context);
        EventBus.getDefault().post(new RefreshEvent());
    }

    private static void confirmStopAutoWallpaper(Context context, View v) {
        // Only OK disables automatic wallpapers; Cancel has no handler here, and cancelable(false)
        // blocks dismissal by back or an outside touch.
        createDialogBuilder(context)
                .content(R.string.stop_automatic_wallpaper)
                .cancelable(false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> disableAutoWallpaper(context, dialog, which))
                .show();
    }
}
