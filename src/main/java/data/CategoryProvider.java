/*
 * Builds the category list from a fixed array of names, turning each name into an asset URL; each
 * call returns a new list.
 */
package data;

import com.prisanex.photos.midori.core.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The wallpaper categories the app offers, each with its art shipped in assets/categories.
 */
public final class CategoryProvider {

    private static final String[] NAMES = {
            "Nature", "Animals", "Architecture", "City", "Forest", "Mountains", "Ocean", "Space"
    };

    private CategoryProvider() {
    }

    public static List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        for (String name : NAMES) {
            categories.add(new Category(name, "file:///android_asset/categories/"
                    + name.toLowerCase(Locale.ROOT) + ".png"));
        }
        return categories;
    }
}
