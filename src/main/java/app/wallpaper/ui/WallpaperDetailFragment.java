package app.wallpaper.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;

import app.model.Wallpaper;
import common.ActionReceiver;

/**
 * Shows one wallpaper: the thumbnail always, the full image only once it has been downloaded.
 */
public class WallpaperDetailFragment extends BaseFragment {

	public ImageView thumbnailView;
	public ImageView fullImageView;
	public View rootView;
	public Wallpaper wallpaper;
	public ActionReceiver receiver;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		return layoutInflater.inflate(R.layout.wallpaper_layout_fragment, viewGroup, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		rootView = view;
		thumbnailView = view.findViewById(R.id.thumbnail);
		fullImageView = rootView.findViewById(R.id.image);

		fullImageView.setOnClickListener(new WallpaperClickListener(this, 0));
		thumbnailView.setOnClickListener(new WallpaperClickListener(this, 1));
		// Type 2 is handled by no case, so clicks on the root view do nothing.
		rootView.setOnClickListener(new WallpaperClickListener(this, 2));

		// Needs wallpaper to be set already, which onCreate() does before this runs.
		String url = wallpaper.getThumbnailUrl();
		Glide.with(App.instance).load(url).centerCrop().dontAnimate().into(thumbnailView);

		// Otherwise the full image is loaded later, after the download broadcast.
		if(wallpaper.loaded) {
			String url1 = wallpaper.getUrl();
			Glide.with(App.instance).load(url1).into(fullImageView);
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Restore from the saved state, else from the fragment's own bundle
		if(wallpaper == null) {
			Bundle extras;
			if(bundle == null)
				extras = getArguments();
			else
				extras = bundle;
			if(extras != null)
				wallpaper = (Wallpaper) extras.getSerializable("wallpaper");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		// Saved so onCreate() can restore the same wallpaper after recreation.
		bundle.putSerializable("wallpaper", wallpaper);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Already downloaded wallpapers need no download receiver.
		if (wallpaper.loaded)
			return;

		// Code 11 is the id this fragment passes to ActionReceiver for the download broadcast.
		receiver = new ActionReceiver(11, this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_WALLPAPER_DOWNLOADED");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Null when onResume() returned early for a downloaded wallpaper.
		if (receiver != null)
			getActivity().unregisterReceiver(receiver);
		// Cleared so a later onPause() after an early return does not unregister it twice.
		receiver = null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
}
