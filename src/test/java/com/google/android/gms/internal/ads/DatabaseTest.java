package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.database.Cursor;
import app.model.Category;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    og0 db = og0.g();

    // One catalogue category as og0.a reads it.
    public static String category(int id, int... wallpapers) {
        StringBuilder b = new StringBuilder("{\"id\":" + id + ",\"name\":\"C" + id + "\",\"cover\":\"x\",\"wallpapers\":[");
        for (int w : wallpapers) {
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
        db.a(category(1, 11, 12, 13, 14, 15));
        db.a(category(2, 21));
    }

    @Test
    public void specialCategories() {
        assertEquals(-2, db.e(Category.FAVORITES).id);
        assertEquals(-3, db.e(Category.ALL).id);
        assertEquals("C2", db.e(2).name);
        assertNull(db.e(9));
        assertEquals(2, db.c().size());
        assertEquals(0, db.f(Category.FAVORITES, false).getCount());
        db.h(12);
        db.a(category(1, 11, 12, 13, 14, 15));
        Cursor liked = db.f(Category.FAVORITES, false);
        assertTrue(liked.moveToFirst());
        assertTrue(db.b(liked).liked);
        assertEquals("12 ", ids(db.f(Category.FAVORITES, false)));
        assertEquals(6, db.f(Category.ALL, false).getCount());
        assertEquals(0, db.f(-1, false).getCount());
    }

    @Test
    public void customCategoryListsAllAndKeepsItsShuffle() {
        String shuffled = ids(db.f(Category.CUSTOM, true));
        assertEquals(6, shuffled.split(" ").length);
        assertEquals(shuffled, ids(db.f(Category.CUSTOM, false)));
        String category = ids(db.f(1, true));
        assertEquals(category, ids(db.f(1, false)));
    }
}
