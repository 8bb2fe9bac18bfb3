/*
 * Models the rows of the apply popup: each item pairs a Type with a display title, a fixed
 * checkable flag and a checked flag that is the only field that can change after construction.
 * createItems builds the four rows in display order (home screen, lock screen, both, crop), and
 * only the crop row is checkable. Its initial check comes from
 * WalpixApplication.isWallpaperCropEnabled, so the popup opens showing the stored setting.
 */
package dialogs;

import android.content.Context;

import com.midori.wallpaper.photos.R;
import com.prisanex.photos.midori.WalpixApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the {@link ApplyPopup}: where to set the wallpaper, or the checkable crop/portrait
 * option.
 */
public class ApplyItem {

    /**
     * Where the wallpaper goes, or WALLPAPER_CROP for the toggle row rather than a destination.
     */
    public enum Type {
        LOCKSCREEN,
        HOMESCREEN,
        HOMESCREEN_LOCKSCREEN,
        WALLPAPER_CROP
    }

    private final Type type;
    private final CharSequence title;
    private final boolean checkable;
    /**
     * Not final, so a row's check can be flipped in place after the popup is shown.
     */
    private boolean checked;

    public ApplyItem(Type type, CharSequence title, boolean checkable, boolean checked) {
        this.type = type;
        this.title = title;
        this.checkable = checkable;
        this.checked = checked;
    }

    /**
     * Home screen, lock screen, both, and the crop/portrait option checked as
     * WalpixApplication.isWallpaperCropEnabled says.
     */
    public static List<ApplyItem> createItems(Context context) {
        // The list is built fresh on each call with titles read from string resources, so a caller
        // gets its own instances to toggle.
        List<ApplyItem> items = new ArrayList<>();
        items.add(new ApplyItem(Type.HOMESCREEN, context.getText(R.string.apply_popup_home_screen), false, false));
        items.add(new ApplyItem(Type.LOCKSCREEN, context.getText(R.string.apply_popup_lock_screen), false, false));
        items.add(new ApplyItem(Type.HOMESCREEN_LOCKSCREEN, context.getText(R.string.apply_popup_both), false, false));
        items.add(new ApplyItem(Type.WALLPAPER_CROP, context.getText(R.string.apply_popup_crop),
                true, WalpixApplication.isWallpaperCropEnabled(context)));
        return items;
    }

    public Type getType() {
        return type;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
