package app.model;

import java.util.List;

/**
 * items are the catalogue's categories (the grid); categories are the special ones, one tab each.
 */
public class CategoryList {
    /**
     * Both are raw lists; readers cast their elements to Category.
     */
    public List items;
    public List categories;

    public CategoryList(List items, List categories) {
        this.items = items;
        this.categories = categories;
    }
}
