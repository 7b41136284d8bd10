package app.model;

import java.io.Serializable;

import util.AppStorage;

/**
 * One wallpaper of the catalogue. liked marks a wallpaper the user liked or downloaded (it then
 * shows in Favorites); loaded tells that its file is on the device.
 */
public class Wallpaper implements Serializable {
    public int id;
    public int categoryId;
    public String title;
    public String url;
    public String thumbnailUrl;
    /**
     * This is serialized with the wallpaper, so a copy passed in a Bundle carries its liked state.
     */
    public boolean liked;
    public boolean loaded;

    public String getName() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The downloaded file: MINIMAL_WLP/&lt;id&gt;.webp under the app's folder.
     */
    public String getFilePath() {
        // The path depends only on id, so it can be built before the file exists. For example, id
        // 42 gives <storage path>/MINIMAL_WLP/42.webp.
        return AppStorage.getPath() + "/MINIMAL_WLP/" + id + ".webp";
    }
}
