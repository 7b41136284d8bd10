/*
 * Backs a view pager with a wallpaper cursor: the page count is the row count, and each page is
 * built from the row at its position.
 */
package adapters;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.wallpaper.ui.WallpaperDetailFragment;

import data.WallpaperDatabase;

/**
 * One WallpaperDetailFragment per row of the slideshow's wallpaper cursor.
 */
public final class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    public final Cursor cursor;

    public WallpaperPagerAdapter(FragmentManager fragmentManager, Cursor cursor, int behavior) {
        super(fragmentManager, behavior);
        this.cursor = cursor;
    }

    @Override
    public final int getCount() {
        return cursor.getCount();
    }

    @Override
    public final Fragment getItem(int position) {
        // Moving first makes getWallpaper read the row for this page.
        cursor.moveToPosition(position);
        Bundle arguments = new Bundle();
        // The Wallpaper goes into the fragment's arguments under "wallpaper"; it is Serializable,
        // so it can be stored in the Bundle that the state adapter saves.
        arguments.putSerializable("wallpaper", WallpaperDatabase.getInstance().getWallpaper(cursor));
        WallpaperDetailFragment fragment = new WallpaperDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
