package app.model;

import java.io.Serializable;

/**
 * A category of wallpapers. Catalogue categories have positive ids; the special ones are -2
 * (favorites), -3 (all wallpapers) and the custom one made by createCustom().
 */
public class Category implements Serializable {
    /**
     * These negative ids cannot clash with catalogue ids, which are positive.
     */
    public static final int FAVORITES = -2;
    public static final int ALL = -3;
    public static final int CUSTOM = -4;
    public int id;
    public String name;
    public String icon;
    public String cover;

    public Category(int id, String name, String icon, String cover) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.cover = cover;
    }

    /**
     * The custom category: every wallpaper in a random order.
     */
    public static Category createCustom() {
        // Each call makes a new object. The custom category has no cover.
        return new Category(CUSTOM, "Random", "tab_random", null);
    }
}
