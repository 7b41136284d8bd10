/*
 * Robolectric tests of WallpaperDatabase's special categories: favorites, all and the shuffled
 * custom list. Before each test, fill() adds category 1 with wallpapers 11 to 15 and category 2
 * with wallpaper 21 through addCategory. It uses JSON built by category(), so each test starts
 * with six wallpapers in two categories. ids() turns a query cursor into a string that is easy to
 * compare.
 */
package data;

import static org.junit.Assert.*;

import android.database.Cursor;
import app.model.Category;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    WallpaperDatabase db = WallpaperDatabase.getInstance();

    // One catalogue category as WallpaperDatabase.addCategory reads it.
    public static String category(int id, int... wallpapers) {
        // For example, category(2, 21) builds
        // {"id":2,"name":"C2","cover":"x","wallpapers":[{"id":21,"title":"W21","url":"u","thumb":"t"}]}.
        StringBuilder b = new StringBuilder("{\"id\":" + id + ",\"name\":\"C" + id + "\",\"cover\":\"x\",\"wallpapers\":[");
        for (int w : wallpapers) {
            // The first entry gets no leading comma.
            b.append(w == wallpapers[0] ? "" : ",").append("{\"id\":" + w + ",\"title\":\"W" + w + "\",\"url\":\"u\",\"thumb\":\"t\"}");
        }
        return b + "]}";
    }

    static String ids(Cursor c) {
        StringBuilder b = new StringBuilder();
        while (c.moveToNext()) b.append(c.getInt(c.getColumnIndex("id"))).append(' ');
        return b.toString();
    }

    @Before
    public void fill() {
        db.addCategory(category(1, 11, 12, 13, 14, 15));
        db.addCategory(category(2, 21));
    }

    @Test
    public void specialCategories() {
        // The special categories answer with negative ids: -2 for favorites and -3 for all.
        assertEquals(-2, db.getCategory(Category.FAVORITES).id);
        assertEquals(-3, db.getCategory(Category.ALL).id);
        assertEquals("C2", db.getCategory(2).name);
        assertNull(db.getCategory(9));
        // Only the two real categories are listed, not the special ones.
        assertEquals(2, db.getCategories().size());
        assertEquals(0, db.getWallpapers(Category.FAVORITES, false).getCount());
        db.setLiked(12);
        // Category 1 is added again after wallpaper 12 is liked, to show that a re-import keeps
        // the liked flag.
        db.addCategory(category(1, 11, 12, 13, 14, 15));
        Cursor liked = db.getWallpapers(Category.FAVORITES, false);
        assertTrue(liked.moveToFirst());
        assertTrue(db.getWallpaper(liked).liked);
        assertEquals("12 ", ids(db.getWallpapers(Category.FAVORITES, false)));
        // Category 1 has five wallpapers and category 2 has one, so there are six in all.
        assertEquals(6, db.getWallpapers(Category.ALL, false).getCount());
        assertEquals(0, db.getWallpapers(-1, false).getCount());
    }

    @Test
    public void customCategoryListsAllAndKeepsItsShuffle() {
        String shuffled = ids(db.getWallpapers(Category.CUSTOM, true));
        // split drops the trailing empty string, so six ids give length 6.
        assertEquals(6, shuffled.split(" ").length);
        // Asking again without a shuffle returns the order of the last shuffle, so the shuffled
        // order is kept between queries.
        assertEquals(shuffled, ids(db.getWallpapers(Category.CUSTOM, false)));
        String category = ids(db.getWallpapers(1, true));
        assertEquals(category, ids(db.getWallpapers(1, false)));
    }
}
