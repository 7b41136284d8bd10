package androidx.appcompat.widget;

import app.model.Wallpaper;
import app.wallpaper.ResultListener;

import com.bumptech.glide.Glide;
import com.main.minimal_wallpaper.App;

import u8.DownloadListener;

/**
 * kind 2 downloads a wallpaper's file: a is set while it runs, b cancels it (the listener is then
 * no longer told), c is the listener and d the wallpaper.
 */
public final class s3_2 {
    public final int kind;
    public boolean a;
    public boolean b;
    public Object c;
    public Object d;

    public s3_2(int kind) {
        this.kind = kind;
    }

    public final void a(Wallpaper wallpaper, DownloadListener listener) {
        switch (this.kind) {
            default:
                this.d = wallpaper;
                this.c = listener;
                this.a = true;
                // Preloading reports to the listener on the main thread; Worker kind 12 then copies
                // the cached file into MINIMAL_WLP.
                Glide.with(App.instance).downloadOnly().load(wallpaper.getUrl()).listener(new ResultListener(0, this)).preload();
        }
    }
}
