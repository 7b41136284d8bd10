package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Category;
import app.model.Wallpaper;

import com.main.minimal_wallpaper.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Prefs;

/**
 * The app's database. Table categories(id, name, icon, cover) holds the catalogue's categories;
 * table wallpapers(id, category_id, title, url, thumb_url, liked, pos, rnd) their wallpapers.
 * pos orders wallpaper lists and rnd orders the custom category's; a shuffle writes new values, so
 * a list read later (the slideshow) keeps the order the grid showed.
 */
public final class WallpaperDatabase extends SQLiteOpenHelper {
    private static WallpaperDatabase instance;
    public final Context context;

    private WallpaperDatabase(Context context) {
        // The database file name and version are fixed; every App shares this file.
        super(context, "wallpapers.db", null, 1);
        this.context = context;
    }

    /**
     * The helper of the running App (a new App, as each test has, gets its own).
     */
    public static synchronized WallpaperDatabase getInstance() {
        // Rebuilt when App.instance changes, so the helper never keeps the Context of an earlier
        // App.
        if (instance == null || instance.context != App.instance) {
            instance = new WallpaperDatabase(App.instance);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT, icon TEXT, cover TEXT)");
        // liked, pos and rnd default to 0, so a row inserted without them is unliked and sorts
        // first.
        db.execSQL("CREATE TABLE wallpapers (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT, url TEXT,"
                + " thumb_url TEXT, liked INTEGER NOT NULL DEFAULT 0, pos INTEGER NOT NULL DEFAULT 0,"
                + " rnd INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds or updates one catalogue category and its wallpapers; a wallpaper already there keeps
     * its like and its order.
     */
    public final void addCategory(String json) {
        SQLiteDatabase db = getWritableDatabase();
        // Gives rnd to new rows only; a shuffle later overwrites it with SQLite's random().
        Random random = new Random();
        // One transaction per category: a JSON error midway rolls back the category and every
        // wallpaper written before it.
        db.beginTransaction();
        try {
            JSONObject category = new JSONObject(json);
            ContentValues values = new ContentValues();
            values.put("id", category.getInt("id"));
            values.put("name", category.getString("name"));
            // The null fallback stores SQL NULL when the key is absent.
            values.put("icon", category.optString("icon", null));
            values.put("cover", category.optString("cover", null));
            // REPLACE overwrites a known category's name, icon and cover; its wallpaper rows are
            // separate and stay as they are.
            db.insertWithOnConflict("categories", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            JSONArray wallpapers = category.getJSONArray("wallpapers");
            for (int i = 0; i < wallpapers.length(); i++) {
                JSONObject wallpaper = wallpapers.getJSONObject(i);
                values = new ContentValues();
                values.put("category_id", category.getInt("id"));
                values.put("title", wallpaper.getString("title"));
                values.put("url", wallpaper.getString("url"));
                values.put("thumb_url", wallpaper.getString("thumb"));
                String[] id = {String.valueOf(wallpaper.getInt("id"))};
                // Update first. values holds no liked, pos or rnd, so an existing wallpaper keeps
                // them. Only a new id is inserted, with its list index as pos; for example, the
                // third wallpaper of a new category gets pos 2.
                if (db.update("wallpapers", values, "id = ?", id) == 0) {
                    values.put("id", wallpaper.getInt("id"));
                    values.put("pos", i);
                    values.put("rnd", random.nextInt());
                    db.insert("wallpapers", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            // Made unchecked so callers need not catch JSONException; the finally still rolls the
            // transaction back.
            throw new IllegalArgumentException("bad catalogue category", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The wallpaper at the cursor's row; liked also reads the "wlpLiked" setting, which a like or a
     * download writes at once, so a cursor queried before it still shows it. loaded tells whether
     * its file is on the device.
     */
    public final Wallpaper getWallpaper(Cursor cursor) {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        wallpaper.categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"));
        wallpaper.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        wallpaper.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        wallpaper.thumbnailUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumb_url"));
        // Liked if either the column or the setting says so. A setting that is not a whole number
        // makes Prefs.getInt throw.
        wallpaper.liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked")) == 1
                || Prefs.getInt(context, "wlpLiked" + wallpaper.id) == 1;
        // Checked on disk at read time, so it reflects a download that finished after the query.
        wallpaper.loaded = new File(wallpaper.getFilePath()).exists();
        return wallpaper;
    }

    /**
     * The catalogue's categories, by id.
     */
    public final ArrayList getCategories() {
        ArrayList categories = new ArrayList();
        // Ordered by id so repeated reads list the categories the same way.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, icon, cover FROM categories ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                categories.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return categories;
    }

    /**
     * One category: -2 favorites and -3 all wallpapers are built here, others come from the
     * database (null when unknown).
     */
    public final Category getCategory(int id) {
        // Catalogue ids are positive, so these negative ids have no row and are built here.
        if (id == Category.FAVORITES) {
            return new Category(id, "Favorites", "tab_favorite", null);
        }
        if (id == Category.ALL) {
            return new Category(id, "All", "tab_all", null);
        }
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, icon, cover FROM categories WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // Returns null for an unknown id; callers must check.
            return cursor.moveToFirst() ? new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)) : null;
        }
    }

    /**
     * The wallpapers of a category: -2 the liked ones, -3 and the custom category all of them,
     * another id that category's (none for -1). shuffle gives the listed wallpapers a new order
     * first.
     */
    public final Cursor getWallpapers(int categoryId, boolean shuffle) {
        // Any other id filters by category; an id with no wallpapers, -1 included, gives an empty
        // cursor.
        String where = "category_id = ?";
        String[] args = {String.valueOf(categoryId)};
        if (categoryId == Category.FAVORITES) {
            where = "liked = 1";
            args = null;
        } else if (categoryId == Category.ALL || categoryId == Category.CUSTOM) {
            where = "1";
            args = null;
        }
        // The custom category sorts by its own column, so shuffling it leaves pos, the order of
        // the other lists, unchanged.
        String order = categoryId == Category.CUSTOM ? "rnd" : "pos";
        SQLiteDatabase db = getWritableDatabase();
        if (shuffle) {
            // Only the id is bound; where and order come from the fixed strings above. random()
            // gives each matching row a new value.
            db.execSQL("UPDATE wallpapers SET " + order + " = random() WHERE " + where, args == null ? new Object[0] : args);
        }
        // id breaks ties. In All, pos repeats across categories because each category starts at 0,
        // so the first wallpaper of every category shares pos 0.
        Cursor cursor = db.rawQuery("SELECT * FROM wallpapers WHERE " + where + " ORDER BY " + order + ", id", args);
        // Counting fills the cursor here, on the background thread that asked for it.
        cursor.getCount();
        // The caller must close the returned cursor.
        return cursor;
    }

    /**
     * Marks a wallpaper liked, which lists it in Favorites.
     */
    public final void setLiked(int id) {
        // An unknown id updates no row and raises no error.
        getWritableDatabase().execSQL("UPDATE wallpapers SET liked = 1 WHERE id = ?", new Object[]{id});
    }
}
