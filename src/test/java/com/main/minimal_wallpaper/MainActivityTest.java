/*
 * Drives MainActivity and CategoryViewerActivity against a database that is seeded with three
 * categories before each test. The tests cover tab widths, exiting on a double back press, taps on
 * categories and wallpapers, favorites, rotation and refresh. launch builds the activity and waits
 * for the pager adapter. page finds a fragment by type among those attached. filled waits until a
 * list has the expected item count and at least one bound row. clickAndGetStarted taps a row and
 * waits for the intent it starts. Data reaches the adapters asynchronously, so each check waits
 * first.
 */
package com.main.minimal_wallpaper;

import static data.DatabaseTest.category;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;
import app.core.Worker;
import app.listener.RefreshListener;
import app.model.*;
import app.slideshow.LoadTask;
import app.wallpaper.ui.*;
import com.girly.m.wallpaper.high.definition.apps.R;
import data.WallpaperDatabase;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void seed() {
        // Category c is built from c and from c*10+1 through c*10+3; for example, category 2 is
        // built from 2, 21, 22 and 23.
        for (int c = 1; c <= 3; c++) WallpaperDatabase.getInstance().addCategory(category(c, c * 10 + 1, c * 10 + 2, c * 10 + 3));
    }

    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // setup does not leave the pager adapter set, so the helper waits for it before any test
        // reads tabs.
        Await.until(() -> main.pagerAdapter != null);
    }

    <T extends Fragment> T page(Class<T> type) {
        // Throws with the missing type as its message instead of returning null, so a test fails
        // right at the lookup.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    static RecyclerView filled(RecyclerView list, int count) {
        // The item count alone is not enough: at least one child means layout has bound rows,
        // which findViewHolderForAdapterPosition needs.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    static Intent clickAndGetStarted(RecyclerView list, int position, Object activity) {
        // Needs the row at that position to be laid out; otherwise the view holder is null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent, because getNextStartedActivity
        // takes it off the queue.
        Await.until(() -> (started[0] = shadowOf((android.app.Activity) activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void tabsLoadCategoriesAndWidenTheSelectedTab() {
        launch();
        assertEquals(View.GONE, main.findViewById(R.id.loadingHolder).getVisibility());
        assertEquals(4, main.pagerAdapter.getCount());
        assertEquals("Categories", main.pagerAdapter.getPageTitle(0));
        assertEquals("Favorites", main.pagerAdapter.getPageTitle(1));
        // Of the four tabs, Favorites at index 1 is selected at start.
        assertEquals(1, main.viewPager.getCurrentItem());
        View first = (View) main.items.get(0), selected = (View) main.items.get(1);
        Await.until(() -> selected.findViewById(R.id.titleHolder).getLayoutParams().width > 0);
        // Each tab's share is a quarter of the strip; the selected tab gets 1.5 shares and the
        // other three split the rest. For example, a width of 720 gives a share of 180, a selected
        // tab of 270, and others of (720 - 270) / 3 = 150.
        int share = main.tabLayout.getWidth() / 4;
        assertTrue(share > 0);
        assertEquals((int) (share * 1.5f), selected.getLayoutParams().width);
        assertEquals((main.tabLayout.getWidth() - (int) (share * 1.5f)) / 3, first.getLayoutParams().width);
        // Unselected tabs collapse their title holder to zero width.
        Await.until(() -> first.findViewById(R.id.titleHolder).getLayoutParams().width == 0);
        assertEquals(R.drawable.tab_random, shadowOf(((android.widget.ImageView) ((View) main.items.get(3))
                .findViewById(R.id.custom_tab_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void doubleBackExits() {
        launch();
        // The first back press leaves the activity open; a second press finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void categoryTapOpensTheViewer() {
        launch();
        RecyclerView grid = filled(page(CategoriesFragment.class).recyclerView, 3);
        // The categories grid has 2 columns, and the row at position 1 is expected to open
        // category 2.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        Intent intent = clickAndGetStarted(grid, 1, main);
        assertEquals(CategoryViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("cat_id", -1));
    }

    @Test
    public void categoriesFillWhenTheDatabaseReportsThem() {
        // Only the special entries are present at launch, so the fragment starts empty and shows
        // its loading view until LoadTask reports the three seeded categories.
        ArrayList special = new ArrayList();
        special.add(WallpaperDatabase.getInstance().getCategory(Category.FAVORITES));
        special.add(WallpaperDatabase.getInstance().getCategory(Category.ALL));
        App.instance.categories = new CategoryList(new ArrayList(), special);
        launch();
        CategoriesFragment fragment = page(CategoriesFragment.class);
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        // Building the Worker runs the load, after which the fragment should fill and hide its
        // loading view.
        new Worker(new LoadTask(App.instance, 0));
        filled(fragment.recyclerView, 3);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
    }

    @Test
    public void refreshedWallpapersOpenTheSlideshowAtTheTappedOne() {
        launch();
        WallpapersFragment fragment = page(WallpapersFragment.class);
        // Nine wallpapers, three per seeded category, shown three per row.
        RecyclerView grid = filled(fragment.recyclerView, 9);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Refresh reorders the list; afterwards the adapter's cursor must keep the same order as
        // the database's all-wallpapers query, so that the slideshow opens at the wallpaper that
        // was tapped.
        new RefreshListener(2, fragment).onRefresh();
        Await.until(() -> !fragment.shuffling);
        assertFalse(fragment.refreshLayout.isRefreshing());
        android.database.Cursor shown = ((adapters.FavoriteAdapter) grid.getAdapter()).cursor;
        android.database.Cursor slideshow = WallpaperDatabase.getInstance().getWallpapers(Category.ALL, false);
        shown.moveToPosition(1);
        slideshow.moveToPosition(1);
        assertEquals(WallpaperDatabase.getInstance().getWallpaper(shown).id, WallpaperDatabase.getInstance().getWallpaper(slideshow).id);
        Intent intent = clickAndGetStarted(grid, 1, main);
        assertEquals(SlideShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Category.ALL, intent.getIntExtra("cat_id", 0));
        // wlp_pos carries the tapped adapter position unchanged.
        assertEquals(1, intent.getIntExtra("wlp_pos", -1));
    }

    @Test
    public void favoritesListLikedWallpapersOrShowEmpty() {
        launch();
        FavoriteFragment fragment = page(FavoriteFragment.class);
        // Nothing is liked after seeding, so the empty view shows and the list is hidden.
        Await.until(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        WallpaperDatabase.getInstance().setLiked(22);
        // The pause and resume cycle is what makes the fragment pick up the new like.
        controller.pause().resume();
        assertEquals(3, ((GridLayoutManager) filled(fragment.recyclerView, 1).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        // Tab 2 is selected before rotating, to check that the pager keeps its position.
        main.viewPager.setCurrentItem(2);
        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change recreates the activity, so main must point to the new instance.
        main = controller.configurationChange(land).get();
        assertEquals(2, main.viewPager.getCurrentItem());
        filled(page(FavoriteFragment.class).recyclerView, 1);
        filled(page(WallpapersFragment.class).recyclerView, 9);
    }

    @Test
    public void categoryViewerShowsRefreshesAndGoesBack() {
        // Opened directly with cat_id 2, without going through the main screen.
        CategoryViewerActivity viewer = Robolectric.buildActivity(CategoryViewerActivity.class,
                new Intent(App.instance, CategoryViewerActivity.class).putExtra("cat_id", 2)).setup().get();
        filled(viewer.recyclerView, 3);
        assertEquals("C2", viewer.titleView.getText().toString());
        assertEquals(View.GONE, viewer.loadingBar.getVisibility());
        new RefreshListener(3, viewer).onRefresh();
        // refreshing is set as soon as onRefresh returns and cleared when the reload finishes.
        assertTrue(viewer.refreshing);
        Await.until(() -> !viewer.refreshing);
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
