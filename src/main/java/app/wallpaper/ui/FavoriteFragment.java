/*
 * Favorites screen that binds a list, a loading view and an empty view once its view exists. Each
 * resume resets the screen to the loading state and, only when a category is set, starts a Worker
 * running LoadTask for this fragment with the value 1.
 */
package app.wallpaper.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.girly.m.wallpaper.high.definition.apps.R;

import app.core.Worker;
import app.model.Category;
import app.slideshow.LoadTask;

public class FavoriteFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public View loadingView;
    public Category category;

    public static final int ZERO = 0;

    public View rootView;
    public View emptyView;
    public Cursor cursor;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.favorite_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume starts from loading, with the list and empty view hidden, before any
        // background load.
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);


        // Without a category no task starts, so the loading view stays visible.
        if(category != null)
            new Worker(new LoadTask(this, 1));
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        rootView = view;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        loadingView = rootView.findViewById(R.id.loading);
        // These views must be bound here, before the fragment's onResume() uses them.
        emptyView = rootView.findViewById(R.id.empty);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }
}
