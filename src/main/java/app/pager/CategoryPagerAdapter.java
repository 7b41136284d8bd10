/*
 * Builds MainActivity's view pager from the shared categoryData list. Position 0 is always a new
 * CategoriesFragment, and each later position p shows categories[p - 1]. getCount, getItem and
 * getPageTitle all use this same shift of one, so they must change together. The two fragment
 * kinds receive their category in different ways.
 */
package app.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.Category;
import app.model.CategoryList;
import app.wallpaper.ui.CategoriesFragment;
import app.wallpaper.ui.FavoriteFragment;
import app.wallpaper.ui.WallpapersFragment;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;

/**
 * MainActivity's pages: the categories grid, then one page per special category (favorites get a
 * FavoriteFragment, the others a WallpapersFragment).
 */
public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    public final CategoryList categoryData;

    public CategoryPagerAdapter(FragmentManager fragmentManager, CategoryList categoryData, int behavior) {
        super(fragmentManager, behavior);
        this.categoryData = categoryData;
    }

    @Override
    public final int getCount() {
        // The extra 1 is the categories tab, so two categories give three pages.
        return 1 + categoryData.categories.size();
    }

    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            return new CategoriesFragment();
        }
        // Shifted past the categories tab: position 2 reads categories[1].
        Category category = (Category) categoryData.categories.get(position - 1);
        if (category.id == Category.FAVORITES) {
            FavoriteFragment fragment = new FavoriteFragment();
            // Unlike WallpapersFragment, FavoriteFragment takes its category through a field
            // rather than an arguments bundle.
            fragment.category = category;
            return fragment;
        }
        WallpapersFragment fragment = new WallpapersFragment();
        Bundle arguments = new Bundle();
        // The category travels as a Serializable in the arguments bundle, which the fragment
        // system keeps when it recreates the fragment.
        arguments.putSerializable("category", category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            // The adapter holds no Context, so the first tab's title is read through the
            // application instance.
            return App.instance.getString(R.string.tab_categories);
        }
        // Same shift of one as getItem, so each tab's title matches its page.
        return ((Category) categoryData.categories.get(position - 1)).name;
    }
}
