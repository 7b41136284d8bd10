/*
 * Shows the app's category list as a two-column grid, or a loading view while no categories are
 * available. onViewCreated() binds the views and fills the grid from App.instance.categories. When
 * categories are still missing on resume, the fragment registers an ActionReceiver for the
 * categories-uploaded broadcast, and onPause() unregisters it, so the receiver lives only between
 * resume and pause.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;

import app.adapter.CategoriesAdapter;
import app.model.CategoryList;
import common.ActionReceiver;

import java.util.List;

public class CategoriesFragment extends BaseFragment {

	/**
	 * Compared against the category list size; a size of zero counts the same as no list.
	 */
	public static final int ZERO = 0;
	public View rootView;
	public RecyclerView recyclerView;
	public View loadingView;
	public ActionReceiver categoriesReceiver;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		return layoutInflater.inflate(R.layout.main_fragment_layout, viewGroup, false);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Categories already loaded: no need to wait for the upload broadcast
		CategoryList content = App.instance.categories;
		if(content != null) {
			List categories = content.items;
			if(categories != null && categories.size() != ZERO)
				return;
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_CATEGORIES_UPLOADED_TO_DB");
		// Code 10 is the id this fragment passes to ActionReceiver for the categories broadcast.
		categoriesReceiver = new ActionReceiver(10, this);
		Log.e("tag1", "baseActivity registering receiver ");
		// From API 26 the receiver is registered as not exported; older versions register on the
		// activity directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			getActivity().registerReceiver(categoriesReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		else
			getActivity().registerReceiver(categoriesReceiver, intentFilter);
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		rootView = view;
		recyclerView = view.findViewById(R.id.recyclerView);
		loadingView = rootView.findViewById(R.id.loading);

		SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
		// Pull-to-refresh is switched off here; the same layout is used by WallpapersFragment,
		// which keeps it on.
		refreshLayout.setEnabled(false);

		populateCategories();
	}

	public final void populateCategories() {
		// A new two-column layout manager is set on each call, replacing any earlier one.
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);

		CategoryList categoryContent = App.instance.categories;
		if(categoryContent != null) {
			List categories = categoryContent.items;
			// A null or empty list drops through to the loading state below.
			if(categories != null && categories.size() != 0) {
				recyclerView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				List items = App.instance.categories.items;
				FragmentActivity activity = getActivity();
				CategoriesAdapter adapter = new CategoriesAdapter(items, activity);
				recyclerView.setAdapter(adapter);
				return;
			}
		}

		// Nothing to show yet: the grid is hidden and the loading view stays until categories
		// arrive.
		recyclerView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Null when onResume() returned early because categories were already loaded, so nothing
		// was registered.
		if(categoriesReceiver != null)
			getActivity().unregisterReceiver(categoriesReceiver);
		// Cleared so a later pause with no new registration does not unregister the same receiver
		// twice.
		categoriesReceiver = null;
	}
}
