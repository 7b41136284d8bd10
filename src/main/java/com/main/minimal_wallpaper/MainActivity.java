/*
 * Main screen that shows category pages in a ViewPager with a SmartTabLayout tab strip. onCreate
 * styles the toolbar title, then either builds the pages at once from App.instance.categories or,
 * when those are null, hands this activity to a Worker with AppTask 5. setupViewPager wires the
 * adapter, custom tab views, page listeners and back handling, and animateWidth animates a view's
 * width between its current value and 0 or its measured width.
 */
package com.main.minimal_wallpaper;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.viewpager.widget.ViewPager;

import app.core.AppTask;
import app.model.CategoryList;
import app.pager.CategoryPagerAdapter;
import app.slideshow.BaseAdActivity;
import app.slideshow.DelayedTask;
import app.slideshow.PageSelectListener;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import anim.WidthUpdateListener;

import ui.BackPressHandler;

import java.util.ArrayList;

import app.core.Worker;

import androidx.core.content.ContextCompat;

public class MainActivity extends BaseAdActivity {
    public long lastBackPress=0;
    public static final int START_TAB=0;
    public ViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    public SmartTabLayout tabLayout;
    public final ArrayList items=new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A null title makes setTextSize throw, and the empty catch absorbs that, so the screen
        // still opens with the title unstyled.
        TextView title=findTextView(findViewById(R.id.toolbar));
        try {
            title.setTextSize(18f);
            title.setTypeface(null, Typeface.BOLD);
            title.setTextColor(ContextCompat.getColor(this, R.color.top_bar_items_color));
        }
        catch (Exception e){}
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.viewpagertab);
        // ViewPager does not accept a limit below 1 and uses 1 instead; setupViewPager sets 1
        // explicitly.
        viewPager.setOffscreenPageLimit(0);
        if(App.instance.categories!=null){
            findViewById(R.id.loadingHolder).setVisibility(View.GONE);
            setupViewPager(App.instance.categories);
        }
        else{
            new Worker(new AppTask(5,this));
        }
    }

    /**
     * Searches only direct children, in index order, and returns the first TextView found; a null
     * group or one with no TextView child yields null.
     */
    private TextView findTextView(ViewGroup group){
        if(group!=null){
            for (int i = 0; i < group.getChildCount(); i++) {
                if(group.getChildAt(i) instanceof TextView){
                    return (TextView)group.getChildAt(i);
                }
            }
        }
        return null;
    }

    public final void setupViewPager(CategoryList categories){
        this.pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),categories,0);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Each tab view comes from a Worker with code 15 that holds this activity and the
        // inflater.
        tabLayout.setCustomTabView(new Worker(this,15,inflater));
        viewPager.addOnPageChangeListener(new PageSelectListener(this,0));
        tabLayout.setOnPageChangeListener(new PageSelectListener(this,1));
        tabLayout.setViewPager(viewPager);
        // The start page is index 1, the second page, chosen after the adapter and both
        // PageSelectListener instances are attached; the DelayedTask then runs 10 ms later on the
        // tab strip.
        viewPager.setCurrentItem(1);
        tabLayout.postDelayed(new DelayedTask(0,this),10);
        BackPressHandler backHandler=new BackPressHandler(1,this,true);
        // Back presses go to BackPressHandler, registered only once pages are set up.
        getOnBackPressedDispatcher().addCallback(this,backHandler);
    }

    /**
     * Example: a view 0 px wide with expand true and measured width 120 animates from 0 to 120
     * over 200 ms; with expand false it goes from its current width to 0. Each value goes to a
     * WidthUpdateListener made with mode 1 and the view.
     */
    public static void animateWidth(final MainActivity mainActivity, final View v, boolean expand) {
        if(v.getAnimation()!=null){
            v.getAnimation().cancel();
        }
        v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int current=v.getWidth();
        int target=expand?v.getMeasuredWidth():0;
        ValueAnimator valueAnimator=ValueAnimator.ofInt(current,target);
        valueAnimator.addUpdateListener(new WidthUpdateListener(1,v));
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    @Override
    public final OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        return super.getOnBackInvokedDispatcher();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("tag12", "mainActivity configChanged ");
    }

}
