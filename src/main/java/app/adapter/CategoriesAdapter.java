/*
 * Fills the categories grid from a list of Category objects and loads each cover with Glide. Every
 * tap goes through App.instance.showAd with a Worker that carries this adapter, kind 1 and the
 * tapped category.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Worker;
import app.model.Category;

import com.bumptech.glide.Glide;
import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;

import java.util.List;

/**
 * The categories grid: each cell shows the category's cover and name. A tap first gives the ad
 * its turn; the Worker then opens the category.
 */
public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Holder> {
    /**
     * Raw list; each element is cast to Category when bound.
     */
    public final List categories;
    public final FragmentActivity context;

    public CategoriesAdapter(List categories, FragmentActivity context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Category category = (Category) categories.get(position);
        holder.name.setText(category.name);
        // centerCrop fills the cell and trims the overflow of covers whose aspect differs from the
        // cell's.
        Glide.with(context).load(category.cover).centerCrop().into(holder.cover);
        // The category is captured at bind time, so the listener acts on the category this cell
        // last showed.
        holder.itemView.setOnClickListener(view -> App.instance.showAd(context, new Worker(this, 1, category)));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;

        public Holder(View view) {
            super(view);
            // Both views are looked up once per holder, in item_category.
            cover = view.findViewById(R.id.cover);
            name = view.findViewById(R.id.name);
        }
    }
}
