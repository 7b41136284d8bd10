/*
 * Page change listener whose onPageSelected behaviour depends on taskType; the scroll callbacks do
 * nothing. Type 0 ignores selection. Type 1 resizes a MainActivity's tab items so the selected one
 * is wider. Any other type moves a SlideShowActivity to the selected wallpaper and shows it.
 */
package app.slideshow;

import android.view.View;
import android.widget.LinearLayout;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.MainActivity;
import com.main.minimal_wallpaper.SlideShowActivity;

import data.WallpaperDatabase;

import androidx.viewpager.widget.ViewPager;

import app.model.Wallpaper;

public final class PageSelectListener implements ViewPager.OnPageChangeListener {
    public final BaseAdActivity activity;
    public final int taskType;

    public PageSelectListener(BaseAdActivity baseAdActivity, int taskType) {
        this.taskType = taskType;
        this.activity = baseAdActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        MainActivity mainActivity;
        int selectedWidth;
        int otherWidth;
        switch (this.taskType) {
            default:
                // The cursor is moved to the selected page before the wallpaper is read, since
                // getWallpaper reads its current row.
                SlideShowActivity slideShowActivity = (SlideShowActivity)this.activity;
                slideShowActivity.cursor.moveToPosition(position);
                Wallpaper wallpaper = WallpaperDatabase.getInstance().getWallpaper(slideShowActivity.cursor);
                // The static currentWallpaper is what SlideShowClickListener reads for sharing and
                // the action sheet, so it is updated before showWallpaper.
                SlideShowActivity.currentWallpaper = wallpaper;
                slideShowActivity.showWallpaper(wallpaper);
                break;
            case 1:
                mainActivity = (MainActivity)this.activity;
                // the selected tab is 1.5 times the even share, the others split the rest
                selectedWidth = (int)((float)(mainActivity.tabLayout.getWidth() / mainActivity.items.size()) * 1.5F);
                otherWidth = (mainActivity.tabLayout.getWidth() - selectedWidth) / (mainActivity.items.size() - 1);

                for(int i = 0; i < mainActivity.items.size(); ++i) {
                    LinearLayout item = (LinearLayout)mainActivity.items.get(i);
                    View view = item.findViewById(R.id.titleHolder);
                    int width;
                    if (position != i) {
                        // animateWidth gets true only for the selected tab's title holder.
                        MainActivity.animateWidth(mainActivity, view, false);
                        width = otherWidth;
                    } else {
                        MainActivity.animateWidth(mainActivity, view, true);
                        width = selectedWidth;
                    }

                    item.getLayoutParams().width = width;
                }
                break;
            case 0:
                break;
        }

    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
