package data;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The catalogue loaded at start-up. It is one JSON object:
 * {"version": 3, "categories": [{"id": 1, "name": "...", "icon": "...", "cover": "&lt;url&gt;",
 * "wallpapers": [{"id": 101, "title": "...", "url": "&lt;url&gt;", "thumb": "&lt;url&gt;"}]}]}.
 * Category and wallpaper ids are positive and unique; icon may be left out.
 */
public final class CategorySource {
    private static final CategorySource instance = new CategorySource();
    private static JSONObject catalogue = new JSONObject();

    public static CategorySource getInstance() {
        return instance;
    }

    /**
     * Fetches the catalogue at url and keeps it; returns its data version.
     */
    public static int load(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each to connect and to read, so a stalled server makes load fail rather than
        // wait indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // throws NoSuchElementException.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Stored before the version is read, so a body without "version" still replaces the
            // catalogue and then throws.
            catalogue = json;
            return json.getInt("version");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The named list of the catalogue, each element as its JSON text; empty when there is none.
     */
    public static ArrayList getList(String name) {
        ArrayList list = new ArrayList();
        JSONArray array = catalogue.optJSONArray(name);
        // A missing or non-array name gives an empty list. Each element goes through toString, so
        // objects come back as JSON text to parse again.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.opt(i).toString());
        }
        return list;
    }
}
