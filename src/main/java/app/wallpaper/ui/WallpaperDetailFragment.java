package app.wallpaper.ui;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;

import app.compat.CompatUtils;
import app.model.Wallpaper;
import app.receiver.FragmentReceiver;

/**
 * Shows one wallpaper: the thumbnail always, the full image only once it has been downloaded.
 */
public class WallpaperDetailFragment extends BaseFragment {

	public ImageView thumbnailView;
	public ImageView fullImageView;
	public View rootView;
	public Wallpaper wallpaper;
	public FragmentReceiver receiver;

	@Override
	public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		return layoutInflater.inflate(R.layout.wallpaper_layout_fragment, viewGroup, false);
	}

	@Override
	public final void E(View view) {
		rootView = view;
		thumbnailView = view.findViewById(R.id.thumbnail);
		fullImageView = rootView.findViewById(R.id.image);

		fullImageView.setOnClickListener(new WallpaperClickListener(this, 0));
		thumbnailView.setOnClickListener(new WallpaperClickListener(this, 1));
		// Type 2 is handled by no case, so clicks on the root view do nothing.
		rootView.setOnClickListener(new WallpaperClickListener(this, 2));

		// Needs wallpaper to be set already, which t() does before this runs.
		RequestManager requestManager = Glide.with(App.instance);
		String url = wallpaper.getThumbnailUrl();
		new RequestBuilder<Drawable>(requestManager.glide, requestManager, Drawable.class, requestManager.context)
				.load(url).m().g().into(thumbnailView);

		// Otherwise the full image is loaded later, after the download broadcast.
		if(wallpaper.downloaded) {
			RequestManager requestManager1 = Glide.with(App.instance);
			String url1 = wallpaper.getImageUrl();
			new RequestBuilder<Drawable>(requestManager1.glide, requestManager1, Drawable.class, requestManager1.context)
					.load(url1).into(fullImageView);
		}
	}

	@Override
	public final void t(Bundle bundle) {
		super.t(bundle);
		// Restore from the saved state, else from the fragment's own bundle
		if(wallpaper == null) {
			Bundle extras;
			if(bundle == null)
				extras = z_3;
			else
				extras = bundle;
			if(extras != null)
				wallpaper = (Wallpaper) extras.getSerializable("wallpaper");
		}
		M();
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		// Saved so t() can restore the same wallpaper after recreation.
		bundle.putSerializable("wallpaper", wallpaper);
	}

	@Override
	public final void A() {
		X = true;

		// Already downloaded wallpapers need no download receiver.
		if (wallpaper.downloaded)
			return;

		// Code 11 is the id this fragment passes to FragmentReceiver for the download broadcast.
		receiver = new FragmentReceiver(11, this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_WALLPAPER_DOWNLOADED");

		if (Build.VERSION.SDK_INT >= 26) {
			CompatUtils.registerReceiver(i(), receiver, intentFilter);
		} else {
			i().registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	public final void v() {
		X = true;
	}

	@Override
	public final void z() {
		X = true;

		// Null when A() returned early for a downloaded wallpaper.
		if (receiver != null)
			i().unregisterReceiver(receiver);
	}

	@Override
	public final void w() {
		X = true;
	}
}
