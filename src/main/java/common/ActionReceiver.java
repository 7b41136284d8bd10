package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.slideshow.BaseAdActivity;
import app.wallpaper.ui.CategoriesFragment;
import app.wallpaper.ui.WallpaperDetailFragment;

import com.bumptech.glide.Glide;
import com.main.minimal_wallpaper.App;

/**
 * kind 10 refills a CategoriesFragment once the categories are in the database, 11 shows a
 * WallpaperDetailFragment's full image once its wallpaper is downloaded, and 12 hands the broadcast
 * to a BaseAdActivity.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ActionReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // owner's type must match kind, or the cast in that branch throws ClassCastException.
        switch (this.kind) {
            // Only the broadcast's arrival matters here; its extras are not read.
            case 10:
                ((CategoriesFragment) this.owner).populateCategories();
                break;
            case 11: {
                // A missing "data" extra reads as -1, which matches no wallpaper because catalogue
                // ids are positive.
                WallpaperDetailFragment fragment = (WallpaperDetailFragment) this.owner;
                // The broadcast names the downloaded wallpaper; other pages keep their thumbnail.
                if (intent.getIntExtra("data", -1) == fragment.wallpaper.id) {
                    fragment.wallpaper.loaded = true;
                    Glide.with(App.instance).load(fragment.wallpaper.getUrl()).into(fragment.fullImageView);
                }
                break;
            }
            // Every other kind, 12 included, forwards the action and the id, which is -1 when
            // absent.
            default:
                ((BaseAdActivity) this.owner).handleReceive(intent.getAction(), intent.getIntExtra("data", -1));
        }
    }
}
