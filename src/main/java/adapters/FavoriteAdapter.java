/*
 * Binds one row of a shared cursor to each grid cell and loads its thumbnail with Glide. A tap
 * opens SlideShowActivity with the category id and the cell's position as extras.
 */
package adapters;

import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.SlideShowActivity;

import data.WallpaperDatabase;

/**
 * A grid of wallpaper thumbnails over a cursor of WallpaperDatabase; a tap opens the slideshow of the same
 * category at that wallpaper.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.Holder> {
    /**
     * Shared with the owner; each bind moves its position, so it must stay open while the list
     * shows.
     */
    public final Cursor cursor;
    public final int categoryId;
    public final FragmentActivity activity;

    public FavoriteAdapter(Cursor cursor, int categoryId, FragmentActivity activity) {
        this.cursor = cursor;
        this.categoryId = categoryId;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return cursor.getCount();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // The cursor is positioned before the row is read, because getWallpaper reads whatever row
        // the cursor is on.
        cursor.moveToPosition(position);
        Glide.with(activity).load(WallpaperDatabase.getInstance().getWallpaper(cursor).getThumbnailUrl()).centerCrop().into(holder.thumbnail);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, SlideShowActivity.class);
            intent.putExtra("cat_id", categoryId);
            // Read at tap time rather than captured at bind, so a holder that has moved still
            // sends its current position.
            intent.putExtra("wlp_pos", holder.getAdapterPosition());
            activity.startActivity(intent);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public Holder(View view) {
            super(view);
            // The inflated item_wallpaper root is cast directly, so that layout's root must be an
            // ImageView.
            thumbnail = (ImageView) view;
        }
    }
}
