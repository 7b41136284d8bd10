package com.main.minimal_wallpaper;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.WallpaperList;
import app.slideshow.BaseAdActivity;

import com.girly.m.wallpaper.high.definition.apps.R;

import v6.e_2;

import y6.l_2;

public class CategoryViewerActivity extends BaseAdActivity {

    public int categoryId=-1;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar loadingBar;
    public TextView titleView;
    public Cursor cursor;
    public boolean refreshing=false;
    public WallpaperList adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra leaves categoryId at -1.
        this.categoryId=getIntent().getIntExtra("cat_id",-1);
        setContentView(R.layout.activity_category_viewer);
        titleView=findViewById(R.id.title);
        recyclerView=findViewById(R.id.recyclerView);
        loadingBar=findViewById(R.id.loading);
        findViewById(R.id.back).setOnClickListener(new e.b_2(4,this));
        refreshLayout=findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new l_2(3,this));
        // Loading starts here; the result is not kept in a field.
        new e_2(new m0_2(1,this));
    }

}
