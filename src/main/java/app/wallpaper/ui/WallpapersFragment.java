/*
 * Shows the wallpapers of one Category. onCreate() restores the category from saved state or the
 * fragment arguments, and onSaveInstanceState() writes it back under the same key. Once the view
 * exists and a category is known, a Worker runs ScreenTask with the value 0 for this fragment, and
 * the swipe layout gets a RefreshListener created with 2 and this fragment.
 */
package app.wallpaper.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.girly.m.wallpaper.high.definition.apps.R;

import app.core.ScreenTask;
import app.core.Worker;
import app.listener.RefreshListener;
import app.model.Category;

public class WallpapersFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public Category category;
    public View loadingView;
    public SwipeRefreshLayout refreshLayout;
    public View rootView;
    public Cursor cursor;

    public boolean shuffling = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.e("tag12", "wallpapersFragment configChanged ");
        return layoutInflater.inflate(R.layout.main_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saved so onCreate() can restore the category after recreation.
        bundle.putSerializable("category", category);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        rootView = view;
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingView = rootView.findViewById(R.id.loading);

        // Relies on onCreate() having already restored the category; when it is still null, no
        // task starts.
        if(category != null)
            shuffleWallpapers();

        // The refresh listener is attached after the initial load is started.
        refreshLayout = view.findViewById(R.id.refresh);

        refreshLayout.setOnRefreshListener(new RefreshListener(2, this));

    }

    public final void shuffleWallpapers() {
        Log.e("ta21", "shuffling");
        // With no category there is nothing to load, so the call only logs and returns.
        if(category == null) {
            Log.e("ta21", "category null");
            return;
        }

        // The Worker is not kept in a field; this method does not wait for the task.
        new Worker(new ScreenTask(0, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restore from the saved state, else from the fragment's own bundle
        if(category == null) {
            Bundle extras;
            // A non-null saved state is used instead of the arguments even when it lacks the key,
            // in which case category stays null.
            if(bundle == null)
                extras = getArguments();
            else
                extras = bundle;
            if(extras != null)
                category = (Category) extras.getSerializable("category");
        }
    }
}
