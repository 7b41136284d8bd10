package app.wallpaper.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.girly.m.wallpaper.high.definition.apps.R;

import app.common.BackgroundTask;
import app.model.Category;
import app.slideshow.LoadTask;

/**
 * Lists favorite wallpapers, loaded off the main thread.
 */
public class FavoriteFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public View loadingView;
    public Category category;

    public static final int ZERO = 0;

    public View rootView;
    public View emptyView;
    public Cursor cursor;

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.favorite_fragment_layout, viewGroup, false);
    }

    @Override
    public final void A() {
        X = true;

        // Loading state is shown first; the grid and empty view stay hidden until the task
        // finishes.
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);


        // Without a category nothing is loaded and the loading view stays visible.
        if(category != null)
            new BackgroundTask(new LoadTask(this, 1));
    }


    @Override
    public final void E(View view) {
        rootView = view;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        loadingView = rootView.findViewById(R.id.loading);
        // These views must be bound here, before the fragment's A() callback uses them.
        emptyView = rootView.findViewById(R.id.empty);
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);

    }
}
