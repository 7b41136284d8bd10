/*
 * Screen that reads the int extra "cat_id" into categoryId, builds its layout, and hands itself to
 * the back button's ClickHandler, the pull-to-refresh RefreshListener and a ScreenTask given to a
 * new Worker.
 */
package com.main.minimal_wallpaper;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.FavoriteAdapter;
import app.core.ScreenTask;
import app.slideshow.BaseAdActivity;

import ui.ClickHandler;

import com.girly.m.wallpaper.high.definition.apps.R;

import app.core.Worker;

import app.listener.RefreshListener;

public class CategoryViewerActivity extends BaseAdActivity {

    /**
     * Stays -1 when the starting intent carries no "cat_id" extra.
     */
    public int categoryId=-1;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    public TextView titleView;
    public Cursor cursor;
    public boolean refreshing=false;
    public FavoriteAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.categoryId=getIntent().getIntExtra("cat_id",-1);
        setContentView(R.layout.activity_category_viewer);
        titleView=findViewById(R.id.title);
        recyclerView=findViewById(R.id.recyclerView);
        loadingBar=findViewById(R.id.loading);
        findViewById(R.id.back).setOnClickListener(new ClickHandler(4,this));
        refreshLayout=findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(3,this));
        // Comes after every view field is assigned, so the ScreenTask with code 1 receives an
        // activity whose titleView, recyclerView, loadingBar and refreshLayout are set; the Worker
        // object itself is not kept.
        new Worker(new ScreenTask(1,this));
    }

}
