/*
 * Click handler for WallpaperDetailFragment's views: types 0 and 1 broadcast the wallpaper-clicked
 * action with the fragment's wallpaper id through App.instance.
 */
package app.wallpaper.ui;

import android.view.View;

import com.main.minimal_wallpaper.App;

public final class WallpaperClickListener implements View.OnClickListener {

	public final int type;
	public final WallpaperDetailFragment fragment;

	public WallpaperClickListener(WallpaperDetailFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Any other type (the root view) does nothing
		switch (type) {
			case 0:
				// Reads fragment.wallpaper when the click happens, so it must be set by then.
				App.instance.broadcastAction("ACTION_WALLPAPER_FRAGMENT_CLICKED", fragment.wallpaper.id);
				break;
			case 1:
				App.instance.broadcastAction("ACTION_WALLPAPER_FRAGMENT_CLICKED", fragment.wallpaper.id);
				break;
		}
	}
}
