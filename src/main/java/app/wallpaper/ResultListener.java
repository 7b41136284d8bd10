package app.wallpaper;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.widget.s3_2;

import callbacks.FailureListener;

import failures.LoadException;

import java.io.File;

import listeners.LoadListener;

import models.WallpaperItem;

import tasks.MultiTask;

/**
 * Shared load listener; kind picks the handling, 0 being a wallpaper download.
 */
public final class ResultListener implements LoadListener {
    public final Object target;
    public final int kind;

    public ResultListener(int kind,Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onFailure(LoadException error) {
        switch (kind) {
            case 0: {
                // For kind 0 the target must be an s3_2 whose d holds the WallpaperItem.
                s3_2 state=(s3_2) target;
                state.a = false;
                Log.e("tag1","download wallpaper failed "+((WallpaperItem)state.d).getName()+"  "+error.getMessage());
                // The failure callback fires only when b is false; a null callback is skipped.
                if (!state.b) {
                    FailureListener callback = (FailureListener) state.c;
                    if (callback!=null){
                        callback.onFailed();
                    }
                }
                return;
            }
            // Other kinds ignore failures.
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                // Kind 0 yields a File; any other kind is treated as a Bitmap.
                final File file=(File)result;
                Log.e("tag1","resource ready ");
                new MultiTask( new MultiTask(this,12,file));
                return;

            }
            default: {
                final Bitmap bitmap=(Bitmap) result;
                new MultiTask( new MultiTask(this,16,bitmap));

                return;
            }
        }
    }


}
