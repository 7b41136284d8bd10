/*
 * Worker is a general-purpose object whose behaviour depends on the integer kind chosen by each
 * constructor, with two untyped slots, primary and secondary, holding whatever that kind needs.
 * doInBackground and onPostExecute work as a pair on the same kind. For kind 12 they copy a
 * downloaded wallpaper file into storage and then notify the download's listener. For other kinds
 * they shrink and blur a bitmap, then cross-fade it into a slideshow background. Other methods
 * keep an installation JSON file in the app's files directory, hold a file lock shared between
 * processes, create marker files, build tab views and turn config JSON into rollout entries. Apart
 * from c, doInBackground and onPostExecute, every method casts the slots without checking kind, so
 * a Worker must be built with the constructor whose slot layout that method expects.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.CategoryViewerActivity;
import com.main.minimal_wallpaper.MainActivity;
import com.main.minimal_wallpaper.SlideShowActivity;

import f4.d0_2;

import j5.g_2;
import taskapi.PendingTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CategoriesAdapter;
import app.pager.CategoryPagerAdapter;

import taskutil.TaskUtils;

import app.model.Category;
import app.model.Wallpaper;

import app.wallpaper.ResultListener;
import app.wallpaper.WallpaperDownload;

import async.BackgroundTask;
import callbacks.ResultCallback;
import util.AppStorage;
import util.Prefs;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import data.WallpaperDatabase;

public final class Worker implements j5.a_2, g_2, BackgroundTask, ResultCallback, SmartTabLayout.TabProvider {
    /**
     * Picks the branch taken by c, doInBackground and onPostExecute; each constructor sets it once
     * (for example 7 for a lock pair, 8 for the installation file, 13 for the single-thread
     * runner).
     */
    public int kind;
    /**
     * Untyped slot whose type depends on the constructor used, such as a FileLock for kind 7 or a
     * ResultListener for kinds handled by doInBackground.
     */
    public Object secondary;
    /**
     * Untyped slot paired with secondary; for kind 8 it starts null and is filled lazily by
     * getPersistedFile.
     */
    public Object primary;

    public Worker() {
        this(17);
    }

    /**
     * For n of 6 or 17 both slots stay null; any other n gets two new AtomicInteger counters, so
     * Worker() (kind 17) has no slots filled.
     */
    public Worker(int n) {
        kind = n;
        if (n != 6) {
            if (n != 17) {
                primary = new AtomicInteger();
                secondary = new AtomicInteger();
            }
        } else {
            return;
        }
    }

    /**
     * Stores the first argument in primary; the constructor below takes the same types but stores
     * its first argument in secondary, so argument order decides which slot a method will read.
     */
    public Worker(Object object, Object object2, int n) {
        kind = n;
        primary = object;
        secondary = object2;
    }

    public Worker(Object object, int n, Object object2) {
        kind = n;
        secondary = object;
        primary = object2;
    }

    /**
     * Only the app goes in secondary; primary stays null until getPersistedFile builds the file
     * path from it.
     */
    public Worker(appcore.CoreApp firebaseApp) {
        kind = 8;
        secondary = firebaseApp;
    }

    /**
     * The map is wrapped as synchronized so threads sharing this Worker can update it without
     * extra locking.
     */
    public Worker(o7.c_2 source) {
        kind = 9;
        secondary = Collections.synchronizedMap(new HashMap<>());
        primary = source;
    }

    /**
     * Both slots are set before submit, so the submitted TaskRunnable (kind 16) receives a Worker
     * whose callback and executor are already in place.
     */
    public Worker(BackgroundTask callback) {
        kind = 13;
        ExecutorService service = Executors.newSingleThreadExecutor();
        secondary = service;
        primary = callback;
        service.submit(new TaskRunnable(16, this));
    }

    public Worker(Context context) {
        kind = 0;
        primary = context;
        secondary = null;
    }

    /**
     * Opens or creates generatefid.lock in the files directory and takes an exclusive lock on it.
     * On success it returns a kind-7 Worker with the channel in primary and the lock in secondary,
     * the layout releaseLock expects. On failure it returns null, and the caller must carry on
     * without the lock.
     */
    public static Worker acquireCrossProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // lock() blocks until no other process holds the file; a second lock attempt inside
            // the same process throws OverlappingFileLockException instead, which is caught below.
            fileLock = fileChannel.lock();
            return new Worker(fileChannel, fileLock, 7);
        } catch (IOException | Error | OverlappingFileLockException throwable) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", throwable);
            // Whatever was opened before the failure is released and closed here; errors during
            // this cleanup are ignored so the original failure is the one logged.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException iOException) {}
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException iOException) {}
            }
            return null;
        }
    }

    @Override
    public final View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View view = ((LayoutInflater) this.primary).inflate(R.layout.layout_tab_icon, container, false);
        ImageView imageView = view.findViewById(R.id.custom_tab_icon);
        TextView textView = view.findViewById(R.id.title);
        CategoryPagerAdapter pagerAdapter = ((MainActivity) this.secondary).pagerAdapter;
        int iconRes;
        if (position == 0) {
            iconRes = R.drawable.tab_category1;
        } else {
            Context context = App.instance;
            String iconName = ((Category) pagerAdapter.categoryData.categories.get(position - 1)).icon;
            iconRes = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so a missing or misspelled
            // icon falls back to tab_gallery instead of failing.
            if (iconRes == 0) {
                iconRes = R.drawable.tab_gallery;
            }
        }
        imageView.setImageResource(iconRes);
        textView.setText(((MainActivity) this.secondary).pagerAdapter.getPageTitle(position));
        ((MainActivity) this.secondary).items.add(view);
        return view;
    }

    @Override
    public final PendingTask c(Object object) {
        switch (this.kind) {
            case 2: {
                if (object == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                } else {
                    y6.o_2.b((y6.o_2) ((Worker) ((d0_2) this.secondary).c).secondary);
                    ((y6.o_2) ((Worker) ((d0_2) this.secondary).c).secondary).m.r(null, (Executor) this.primary);
                    ((y6.o_2) ((Worker) ((d0_2) this.secondary).c).secondary).q.c(null);
                }
                return TaskUtils.forResult(null);
            }
            default: {
                Boolean bl = (Boolean) object;
                return ((y6.o_2) this.secondary).e.s(new d0_2(this, bl, 7));
            }
        }
    }

    @Override
    public final Object doInBackground() {
        switch (this.kind) {
            case 12: {
                try {
                    // mkdirs' result is not checked; if the destination directory still does not
                    // exist, opening the output stream throws IOException and the task returns
                    // FALSE.
                    File folder = new File(AppStorage.getPath() + "/MINIMAL_WLP/");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File file = new File(((WallpaperDownload) ((ResultListener) this.secondary).target).wallpaper.getFilePath());
                    // primary is the source File and the destination is the wallpaper's own file
                    // path. The copy goes in 1 KB chunks, and both streams are closed before the
                    // wallpaper is marked as saved.
                    try (FileInputStream fileInputStream = new FileInputStream((File) this.primary);
                         FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        byte[] byArray = new byte[1024];
                        int n;
                        while ((n = fileInputStream.read(byArray)) > 0) {
                            fileOutputStream.write(byArray, 0, n);
                        }
                    }
                    Wallpaper wallpaper = ((WallpaperDownload) ((ResultListener) this.secondary).target).wallpaper;
                    // The liked state is written to three places: the in-memory object,
                    // preferences and the database. A wallpaper with id 42, for example, gets
                    // preference key wlpLiked42 set to "1".
                    wallpaper.liked = true;
                    // Its file is on the device now, so opening the sheet again skips the download.
                    wallpaper.loaded = true;
                    Prefs.putString(App.instance, "wlpLiked" + wallpaper.id, "1");
                    WallpaperDatabase.getInstance().setLiked(((WallpaperDownload) ((ResultListener) this.secondary).target).wallpaper.id);
                    Log.e("tag1", "downloaded and saved and updated database");
                    return Boolean.TRUE;
                } catch (IOException iOException) {
                    Log.e("tag1", "Error saving file: " + iOException.getMessage());
                    return Boolean.FALSE;
                }
            }
            default: {
                // primary is the source bitmap, and the RenderScript context comes from the
                // SlideShowActivity that is the listener's target.
                Bitmap bitmap = (Bitmap) this.primary;
                RenderScript renderScript = ((SlideShowActivity) ((ResultListener) this.secondary).target).renderScript;
                Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
                // Shrink to a fifth of the size before blurring
                int width = Math.round(bitmap.getWidth() * 0.2f);
                int height = Math.round(bitmap.getHeight() * 0.2f);
                Type type = new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(width).setY(height).create();
                Allocation allocation = Allocation.createTyped(renderScript, type);
                ScriptIntrinsicResize scriptIntrinsicResize = ScriptIntrinsicResize.create(renderScript);
                scriptIntrinsicResize.setInput(input);
                scriptIntrinsicResize.forEach_bicubic(allocation);
                Allocation output = Allocation.createTyped(renderScript, type);
                // U8_4 matches the four-byte RGBA_8888 layout of the typed allocations. The radius
                // of 5 lies within the 0 to 25 range that ScriptIntrinsicBlur accepts.
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blur.setRadius(5.0f);
                blur.setInput(allocation);
                blur.forEach(output);
                // The result keeps the reduced size but takes its pixel config from the source
                // bitmap.
                Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
                output.copyTo(result);
                return result;
            }
        }
    }

    /**
     * Needs the file store in secondary and the marker name in primary. createNewFile returns
     * false when the marker already exists, and that result is ignored, so repeated calls leave
     * one empty file. Errors are only logged.
     */
    public final void createMarkerFile() {
        try {
            c7.b_2 fileStore = (c7.b_2) this.secondary;
            String markerName = (String) this.primary;
            File file = new File(fileStore.b, markerName);
            file.createNewFile();
        }
        catch (IOException iOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + this.primary, iOException);
        }
    }

    /**
     * Builds the path lazily. The second null check inside the synchronized block means two
     * threads arriving together create the File only once. The name includes the app's d() value,
     * as in PersistedInstallation.<value>.json.
     */
    public final File getPersistedFile() {
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    appcore.CoreApp firebaseApp = (appcore.CoreApp) this.secondary;
                    // ensureActive is called before the app's context is used, both here and in
                    // writePersistedInstallation.
                    firebaseApp.ensureActive();
                    File filesDir = firebaseApp.applicationContext.getFilesDir();
                    this.primary = new File(filesDir, "PersistedInstallation." + firebaseApp.d() + ".json");
                }
            }
        }
        return (File) this.primary;
    }

    @Override
    public final Object h(PendingTask task) throws Exception {
        return ((Callable) this.primary).call();
    }

    @Override
    public final void onResult(Boolean bl) {
        Intent intent = new Intent(((CategoriesAdapter) this.secondary).context, CategoryViewerActivity.class);
        intent.putExtra("cat_id", ((Category) this.primary).id);
        ((CategoriesAdapter) this.secondary).context.startActivity(intent);
    }

    /**
     * Each rollout in the container's array g becomes one entry, and every entry gets the
     * container's template version f. Any JSONException while reading a rollout stops the whole
     * parse with i8.c_2, so one malformed rollout yields no state at all.
     */
    public final m8.d_2 parseRolloutsState(j8.e_2 configContainer) throws i8.c_2 {
        long templateVersion = configContainer.f;
        HashSet hashSet = new HashSet<>();
        int n = 0;
        while (true) {
            JSONArray rollouts = configContainer.g;
            if (n >= rollouts.length()) {
                return new m8.d_2(hashSet);
            }
            try {
                JSONObject rollout = rollouts.getJSONObject(n);
                String rolloutId = rollout.getString("rolloutId");
                JSONArray affectedKeys = rollout.getJSONArray("affectedParameterKeys");
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig",
                            String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys));
                }
                // An empty affectedParameterKeys array gives the key "" here rather than an
                // exception.
                String parameterKey = affectedKeys.optString(0, "");
                // Look up the value in the first container, then the second, else use an empty string
                j8.e_2 firstContainer = ((j8.d_2) this.primary).c();
                String fallbackValue = null;
                String parameterValue;
                // A JSONException from a lookup only means the key is absent, so it counts as
                // null. For example, if the first container lacks "color" and the second has
                // "blue", the value becomes "blue"; if neither has it, the value is "".
                if (firstContainer != null) {
                    try {
                        parameterValue = firstContainer.b.getString(parameterKey);
                    } catch (JSONException jSONException) {
                        parameterValue = null;
                    }
                } else {
                    parameterValue = null;
                }
                if (parameterValue == null) {
                    j8.e_2 secondContainer = ((j8.d_2) this.secondary).c();
                    if (secondContainer != null) {
                        try {
                            fallbackValue = secondContainer.b.getString(parameterKey);
                        } catch (JSONException jSONException) {}
                    }
                    if (fallbackValue != null) {
                        parameterValue = fallbackValue;
                    } else {
                        parameterValue = "";
                    }
                }
                m8.b_2 builder = new m8.b_2();
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.a = rolloutId;
                String variantId = rollout.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.b = variantId;
                if (parameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.c = parameterKey;
                builder.d = parameterValue;
                builder.e = templateVersion;
                // Fields a to e are filled in order and bit 1 of f is set before a() builds the
                // entry that goes into the set.
                builder.f |= 1;
                hashSet.add(builder.a());
                n++;
            } catch (JSONException jSONException) {
                throw new i8.c_2("Exception parsing rollouts metadata to create RolloutsState.", jSONException);
            }
        }
    }

    public final void writePersistedInstallation(q7.a_2 entry) {
        // Each field of the entry is stored under a fixed JSON key that readPersistedInstallation
        // reads back with the same name.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", entry.a);
            // Status is stored as its ordinal and read back with values()[status], so reordering
            // that enum changes what existing files mean.
            jSONObject.put("Status", entry.b.ordinal());
            jSONObject.put("AuthToken", entry.c);
            jSONObject.put("RefreshToken", entry.d);
            jSONObject.put("TokenCreationEpochInSecs", entry.f);
            jSONObject.put("ExpiresInSecs", entry.e);
            jSONObject.put("FisError", entry.g);
            appcore.CoreApp firebaseApp = (appcore.CoreApp) this.secondary;
            firebaseApp.ensureActive();
            // The temp file is created in the same files directory and then renamed onto the
            // persisted path, so the old content is replaced in one step instead of being
            // rewritten in place.
            File file = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.applicationContext.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            }
            if (!file.renameTo(this.getPersistedFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        }
        catch (JSONException | IOException exception) {}
    }

    /**
     * Matches the layout made by acquireCrossProcessLock: the lock in secondary, the channel in
     * primary. The lock is released before its channel is closed.
     */
    public final void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        }
        catch (IOException iOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", iOException);
        }
    }

    public final q7.a_2 readPersistedInstallation() {
        // Reads the whole file in 16 KB chunks before parsing. A missing file or bad JSON gives an
        // empty object, so every field falls back to its default: null strings, status 0 and times
        // 0.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byArray = new byte[16384];
        JSONObject jSONObject;
        try (FileInputStream fileInputStream = new FileInputStream(this.getPersistedFile())) {
            while (true) {
                int n = fileInputStream.read(byArray, 0, 16384);
                if (n < 0) {
                    jSONObject = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(byArray, 0, n);
            }
        } catch (IOException | JSONException exception) {
            jSONObject = new JSONObject();
        }
        String fid = jSONObject.optString("Fid", null);
        int status = jSONObject.optInt("Status", 0);
        String authToken = jSONObject.optString("AuthToken", null);
        String refreshToken = jSONObject.optString("RefreshToken", null);
        long creationTime = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = jSONObject.optLong("ExpiresInSecs", 0L);
        String fisError = jSONObject.optString("FisError", null);
        // The builder first gets zero times and ATTEMPT_MIGRATION, and these are then overwritten
        // by the parsed values, so each field is set even when the JSON lacked it.
        e4_2 builder = new e4_2(12);
        builder.y = 0L;
        builder.l(q7.c_2.ATTEMPT_MIGRATION);
        builder.x = 0L;
        builder.t = fid;
        builder.l(q7.c_2.values()[status]);
        builder.v = authToken;
        builder.w = refreshToken;
        builder.y = creationTime;
        builder.x = expiresIn;
        builder.z = fisError;
        return builder.i();
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.kind) {
            case 12: {
                Boolean bl = (Boolean) object;
                WallpaperDownload download = (WallpaperDownload) ((ResultListener) this.secondary).target;
                // The listener is called only when the download is not cancelled and a listener is
                // set; TRUE from the copy task reports success and FALSE reports failure.
                if (!download.cancelled && download.listener != null) {
                    if (bl) {
                        download.listener.onSuccess(null);
                    } else {
                        download.listener.onFailure();
                    }
                }
                // A saved file is announced (even when cancelled) so the wallpaper's page shows it.
                if (bl) {
                    App.instance.broadcastAction("ACTION_WALLPAPER_DOWNLOADED", download.wallpaper.id);
                }
                // Clearing both afterwards means the download no longer references the listener
                // or the wallpaper, whichever branch ran.
                download.listener = null;
                download.wallpaper = null;
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) object;
                SlideShowActivity activity = (SlideShowActivity) ((ResultListener) this.secondary).target;
                // index alternates between 0 and 1 to pick which of two stacked views gets
                // the new bitmap, so each update cross-fades over 500 ms from the view shown last.
                if (activity.index == 0) {
                    activity.blurredBackground.setImageBitmap(bitmap);
                    activity.blurredBackground.clearAnimation();
                    activity.blurredBackground.animate().alpha(1.0f).setDuration(500L).start();
                    activity.blurredBackground2.clearAnimation();
                    activity.index = 1;
                    activity.blurredBackground2.animate().alpha(0.0f).setDuration(500L).start();
                    return;
                }
                activity.blurredBackground2.setImageBitmap(bitmap);
                activity.blurredBackground2.clearAnimation();
                activity.blurredBackground2.animate().alpha(1.0f).setDuration(500L).start();
                activity.index = 0;
                activity.blurredBackground.clearAnimation();
                activity.blurredBackground.animate().alpha(0.0f).setDuration(500L).start();
                return;
            }
        }
    }
}
