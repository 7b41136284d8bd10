/*
 * Background loader with two modes chosen by taskType. Type 0 works on the App. It copies the
 * category names into the database when the stored category version differs from the data version.
 * It then builds a CategoryList from the database categories plus favorites, all and custom. Its
 * onPostExecute hands the items to the app's existing list and broadcasts an update. Other types
 * work on a FavoriteFragment: the fragment's cursor is filled in the background, and onPostExecute
 * shows either the grid or the empty view.
 */
package app.slideshow;

import android.content.ComponentCallbacks;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import adapters.FavoriteAdapter;
import async.BackgroundTask;
import data.CategorySource;
import data.WallpaperDatabase;
import app.model.Category;
import app.model.CategoryList;
import app.wallpaper.ui.FavoriteFragment;
import util.Prefs;

import com.main.minimal_wallpaper.App;

import java.util.ArrayList;

public final class LoadTask implements BackgroundTask {
    public final ComponentCallbacks owner;
    public final int taskType;

    public LoadTask(ComponentCallbacks owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground() {
        int i = 0;
        if (taskType == 0) {
            WallpaperDatabase dbHelper = WallpaperDatabase.getInstance();
            // The copy runs only when the two versions differ, for example last 3 and data 4;
            // afterwards lastDBCategoryVersion becomes 4, so later runs skip it.
            int lastVersion = Prefs.getInt(App.instance, "lastDBCategoryVersion");
            int dataVersion = Prefs.getInt(App.instance, "dataVersion");

            if (lastVersion != dataVersion) {
                ArrayList categories = CategorySource.getList("categories");
                while (i < categories.size()) {
                    String category = (String) categories.get(i);
                    Log.e("tag1", "adding category to database " + category);

                    dbHelper.addCategory(category);
                    ++i;
                }

                // Written only after every category has been added, so an exception in the loop
                // leaves the old version and the copy is repeated on the next run.
                Prefs.putString(App.instance, "lastDBCategoryVersion", dataVersion + "");
                Log.e("tag1", "added all categories data to database " + categories.size());
            }

            // Favorites and all wallpapers go first in the special list,
            // followed by the custom category.
            Category fav = WallpaperDatabase.getInstance().getCategory(Category.FAVORITES);
            Category all = WallpaperDatabase.getInstance().getCategory(Category.ALL);
            Category custom = Category.createCustom();
            ArrayList special = new ArrayList();
            // Read after any copy above, so newly added categories are included.
            ArrayList otherCategories = WallpaperDatabase.getInstance().getCategories();
            special.add(fav);
            special.add(all);
            special.add(custom);
            return new CategoryList(otherCategories, special);
        } else {
            FavoriteFragment favoriteFragment = (FavoriteFragment)this.owner;
            // The cursor is stored on the fragment, and onPostExecute later reads it there.
            favoriteFragment.cursor = WallpaperDatabase.getInstance().getWallpapers(favoriteFragment.category.id, false);
            return Boolean.TRUE;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.taskType) {
            case 0:
                App app = (App) this.owner;
                CategoryList categories = (CategoryList) obj;
                CategoryList current = app.categories;
                // When the app has no list yet, the result is dropped and no broadcast is sent.
                if (current != null) {
                    // Only the items list is carried over; the special list of the new result is
                    // not copied.
                    current.items = categories.items;
                    app.broadcastAction("ACTION_CATEGORIES_UPLOADED_TO_DB", 0);
                }
                break;

            default:
                Cursor cursor;
                View view;
                FavoriteFragment fav = (FavoriteFragment)this.owner;

                // Three columns per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(fav.getActivity(), 3);
                fav.recyclerView.setLayoutManager(gridLayoutManager);

                fav.loadingView.setVisibility(View.GONE);
                cursor = fav.cursor;
                // A null or empty cursor hides the grid and shows the empty view; otherwise the
                // adapter is set and the empty view hidden, so exactly one of the two views ends
                // up visible.
                if(cursor != null && cursor.getCount() > 0){
                    // the adapter gets the category id of the favorites
                    FavoriteAdapter adapter = new FavoriteAdapter(fav.cursor, fav.category.id, fav.getActivity());
                    fav.recyclerView.setAdapter(adapter);
                    fav.emptyView.setVisibility(View.GONE);
                    view = fav.recyclerView;
                } else {
                    fav.recyclerView.setVisibility(View.GONE);
                    view = fav.emptyView;
                }
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
