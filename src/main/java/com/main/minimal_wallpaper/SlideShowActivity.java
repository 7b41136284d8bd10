/*
 * Shows a pager-based wallpaper slideshow. onCreate reads a category id and a start position from
 * the intent, wires five click listeners, registers a broadcast receiver and hands a
 * SlideShowLoadTask to a Worker while a loading view is shown. The static currentWallpaper is
 * shared state: showWallpaper sets it, and updateLikeButton, shareImage and the permission-result
 * save flow read it, so showWallpaper must run before any of them. The loading dialog and action
 * sheet are held in fields and cleared by their dismiss helpers, which onDestroy also calls after
 * releasing RenderScript and detaching the download.
 */
package com.main.minimal_wallpaper;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.RenderScript;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.views.MyViewPager;

import common.ActionReceiver;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import sheets.BottomDialog;

import app.core.ScreenTask;
import app.model.Wallpaper;

import app.wallpaper.ResultListener;
import app.wallpaper.WallpaperDownload;
import app.wallpaper.SaveImageTask;
import app.wallpaper.SetWallpaperTask;

import app.slideshow.BaseAdActivity;
import app.slideshow.DialogCancelListener;
import app.slideshow.DialogDismissListener;
import app.slideshow.CrossFadeListener;
import app.slideshow.SlideShowClickListener;
import app.slideshow.SlideShowLoadTask;

import anim.ViewAnimatorListener;

import app.core.Worker;

import provider.RootPathStrategy;

public class SlideShowActivity extends BaseAdActivity {
    /**
     * Static, so it is shared by every instance and outlives this activity; it is null until
     * showWallpaper runs, and the methods that read it do not check for null.
     */
    public static Wallpaper currentWallpaper;
    public View header;
    public View action;
    public MyViewPager viewPager;
    public TextView title;
    public ImageView blurredBackground;
    public ImageView blurredBackground2;
    public ImageView like;
    public View loading;
    public View buttons;
    public RenderScript renderScript;
    public Cursor cursor;
    public BottomDialog actionSheet;
    public WallpaperDownload download;
    public BottomDialog loadingDialog;
    /**
     * Both ids stay -1 when the launching intent has no matching extra.
     */
    public int categoryId = -1;
    public int wallpaperPosition = -1;
    public int index = 0;

    // Fades the content in while the target grows from its current height to the content's measured height.
    public static void expandView(SlideShowActivity activity, View target, View content) {
        // Read before measuring, so the animation starts from the height the target has on screen
        // now.
        int height = target.getHeight();
        // WRAP_CONTENT for both specs, so the measured height is the content's natural height.
        content.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int measuredHeight = content.getMeasuredHeight();
        content.setAlpha(0.0f);
        // The animator runs 0 to 1 over 300 ms; CrossFadeListener is given both end heights, and
        // ViewAnimatorListener is given the target.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300);
        animator.addUpdateListener(new CrossFadeListener(content, target, height, measuredHeight));
        animator.addListener(new ViewAnimatorListener(activity, 2, target));
        animator.start();
    }

    /**
     * The loading dialog is shown first so it is already up when the SetWallpaperTask is built
     * with the path, the unchanged which value and a ScreenTask with code 2.
     */
    public static void applyWallpaper(SlideShowActivity activity, String path, int which) {
        activity.showLoadingDialog();
        new SetWallpaperTask(path, which, activity, new ScreenTask(2, activity));
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_WALLPAPER_FRAGMENT_CLICKED");
        // Created before registration and kept in the inherited receiver field; broadcasts reach
        // this activity through handleReceive.
        this.receiver = new ActionReceiver(12, this);
        Log.e("tag1", "baseActivity registering receiver ");
        // On API 26 and above, the receiver is registered as not exported. Older versions use the
        // plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.receiver, filter);
        }
        // Built from the application instance and released in onDestroy.
        this.renderScript = RenderScript.create(App.instance);
        this.categoryId = getIntent().getIntExtra("cat_id", -1);
        this.wallpaperPosition = getIntent().getIntExtra("wlp_pos", -1);
        setContentView(R.layout.activity_slideshow_layout);
        this.loading = findViewById(R.id.loading);
        this.buttons = findViewById(R.id.buttons);
        this.title = findViewById(R.id.title);
        this.header = findViewById(R.id.header);
        this.action = findViewById(R.id.action);
        this.like = findViewById(R.id.like);
        // Each control gets its own SlideShowClickListener code, 5 to 9, so one listener class
        // serves share, action, like, pager tap and close.
        findViewById(R.id.share).setOnClickListener(new SlideShowClickListener(this, 5));
        this.action.setOnClickListener(new SlideShowClickListener(this, 6));
        findViewById(R.id.like).setOnClickListener(new SlideShowClickListener(this, 7));
        this.viewPager = findViewById(R.id.viewPager);
        this.blurredBackground = findViewById(R.id.blured);
        this.blurredBackground2 = findViewById(R.id.blured2);
        this.viewPager.setOnClickListener(new SlideShowClickListener(this, 8));
        findViewById(R.id.close).setOnClickListener(new SlideShowClickListener(this, 9));
        // On recreation the saved pager position replaces the intent value; it falls back to 0 if
        // no "currentItem" was stored.
        if (savedState != null) {
            this.wallpaperPosition = savedState.getInt("currentItem", 0);
        }
        this.loading.setVisibility(View.VISIBLE);
        // The buttons keep their space but stay hidden until the load task has run.
        this.buttons.setVisibility(View.INVISIBLE);
        // Must follow the view lookups above, because the load task is handed this activity with
        // its fields already set.
        new Worker(new SlideShowLoadTask(this));
    }

    @Override
    public void onDestroy() {
        // The download's listener is set to null and it is marked cancelled, so it can no longer
        // reach this destroyed activity.
        super.onDestroy();
        RenderScript rs = this.renderScript;
        if (rs != null) {
            rs.destroy();
        }
        WallpaperDownload download = this.download;
        if (download != null) {
            download.listener = null;
            download.cancelled = true;
        }
        this.download = null;
        // Both helpers also null their fields, so a dialog shown before destruction is closed
        // here.
        dismissLoadingDialog();
        dismissActionSheet();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 1 is the save flow. An empty result means the request was cancelled.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showLoadingDialog();
            // Saves the file of the wallpaper on screen, with a SlideShowLoadTask bound to this
            // activity passed as the second argument.
            new SaveImageTask(currentWallpaper.getFilePath(), new SlideShowLoadTask(this));
        }
    }

    @Override
    public void handleReceive(String action, int data) {
        super.handleReceive(action, data);
        // Replays a tap on the action button, so a broadcast runs the same code-6 listener as a
        // user tap.
        if (action.equals("ACTION_WALLPAPER_FRAGMENT_CLICKED")) {
            this.action.callOnClick();
        }
    }

    /**
     * Safe to call repeatedly: the field is nulled, so a second call finds nothing to dismiss.
     */
    public void dismissActionSheet() {
        BottomDialog dialog = this.actionSheet;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.actionSheet = null;
    }

    public void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        // Dismisses only a dialog still showing, but always clears the field.
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }

    public void shareImage() {
        File imageFile = new File(currentWallpaper.getFilePath());
        RootPathStrategy strategy = new RootPathStrategy(App.instance, getPackageName() + ".provider");
        String filePath = null;
        try {
            filePath = imageFile.getCanonicalPath();
        } catch (IOException e) {
            // A path that cannot be canonicalised ends the share here; this method catches
            // nothing.
            throw new IllegalArgumentException("Failed to resolve canonical path for " + imageFile);
        }

        Map.Entry<String, File> entry = null;
        // Of all roots that prefix the path, the longest wins, so the most specific root names the
        // URI.
        for (Map.Entry<String, File> root : strategy.roots.entrySet()) {
            final String rootPath = root.getValue().getPath();
            if (filePath.startsWith(rootPath) && (entry == null
                    || rootPath.length() > entry.getValue().getPath().length())) {
                entry = root;
            }
        }

        // Thrown before any intent is built, so no chooser appears.
        if (entry == null) {
            throw new IllegalArgumentException(
                    "Failed to find configured root that contains " + filePath);
        }

        final String rootPath = entry.getValue().getPath();
        final String path;
        // When the root ends in "/" the separator has already been consumed; otherwise one more
        // character is skipped.
        if (rootPath.endsWith("/")) {
            path = filePath.substring(rootPath.length());
        } else {
            path = filePath.substring(rootPath.length() + 1);
        }
        // The root name is fully encoded, while the relative path keeps its "/" separators.
        final String encodedPath = Uri.encode(entry.getKey()) + '/' + Uri.encode(path, "/");

        Uri fileUri = new Uri.Builder()
                .scheme("content")
                .authority(strategy.authority)
                .encodedPath(encodedPath)
                .build();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.download_more_here) + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            Intent shareIntent = Intent.createChooser(intent, "Share Image using");
            // Needed because the chooser is started from the application context, not from this
            // activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(App.instance, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    public void showLoadingDialog() {
        this.loadingDialog = new BottomDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.loading_bottom, null);
        this.loadingDialog.setContentView(contentView);
        this.loadingDialog.show();
        // Set after show; the dialog then cannot be cancelled by back press or an outside touch.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setOnCancelListener(new DialogCancelListener(0, this));
        this.loadingDialog.setOnDismissListener(new DialogDismissListener(this));
    }

    public void showWallpaper(Wallpaper wallpaper) {
        // Guards against a result arriving after the activity has been destroyed.
        if (!isDestroyed()) {
            dismissLoadingDialog();
            SlideShowActivity.currentWallpaper = wallpaper;
            // Called without animation, and only after currentWallpaper is set, because it reads
            // that field.
            updateLikeButton(false);
            this.title.setText(wallpaper.title);
            // The bitmap is delivered through the ResultListener, on the thread that loaded it.
            Glide.with(this).asBitmap().load(wallpaper.getUrl()).listener(new ResultListener(1, this)).submit();
        }
    }

    public void updateLikeButton(boolean animate) {
        // With animate set, the filled icon grows from zero scale and alpha to full over 150 ms
        // after a 100 ms delay; unliking swaps the icon with no animation.
        if (currentWallpaper.liked) {
            this.like.setImageResource(R.drawable.ic_like);
            if (animate) {
                this.like.setScaleX(0.0f);
                this.like.setScaleY(0.0f);
                this.like.setAlpha(0.0f);
                this.like.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).setStartDelay(100).alpha(1.0f).start();
            }
        } else {
            this.like.setImageResource(R.drawable.ic_like_empty);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current page under the key onCreate reads back; if the pager was never found,
        // nothing is stored.
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            outState.putInt("currentItem", viewPager.getCurrentItem());
        }
    }
}
