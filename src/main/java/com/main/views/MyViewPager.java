/*
 * A ViewPager whose swiping can be turned off through pagingEnabled. When it is false, both touch
 * methods return false without calling the ViewPager logic, so the pager neither intercepts
 * touches from its children nor scrolls on a drag. A page transformer built as AppTask with code 7
 * is set in the constructor.
 */
package com.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.core.AppTask;

public class MyViewPager extends ViewPager {
    /**
     * Starts true, so a new pager swipes normally.
     */
    public boolean pagingEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forward drawing order with hardware page layers.
        setPageTransformer(false, new AppTask(7, this));
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Returning false leaves the gesture to the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
