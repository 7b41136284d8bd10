/*
 * Copies a file into the shared image collection on a background thread and reports the outcome on
 * the main thread. The constructor starts the task at once, so the object must not be executed
 * again, because AsyncTask throws on a second execute. doInBackground inserts a media entry named
 * after the file with the image/webp type and streams the file into it. It returns true, or false
 * when the insert gives no entry or any IO step fails, and onPostExecute passes that Boolean to
 * the callback.
 */
package app.wallpaper;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import callbacks.ResultCallback;

import com.main.minimal_wallpaper.App;

import app.slideshow.SlideShowLoadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveImageTask extends AsyncTask {
    public final String filePath;
    public ResultCallback callback=null;

    public SaveImageTask(String filePath, SlideShowLoadTask callback) {
        super();
        this.callback=callback;
        this.filePath=filePath;
        // Runs after both fields are set, since doInBackground reads filePath and onPostExecute
        // reads callback.
        this.execute(new Object[0]);
    }

    @Override
    public final Object doInBackground(Object... params) {
        String filePath = this.filePath;
        Log.e("tag1","saving image "+filePath);
        File file = new File(filePath);
        Uri uri = null;

        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/webp");

            // Insert may return null, and then there is no entry to write to.
            uri = App.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            // Copy the file into the new media store entry; both streams are closed afterwards.
            try (OutputStream out = App.instance.getContentResolver().openOutputStream(uri);
                 FileInputStream inStream = new FileInputStream(file)) {
                // 1 KB buffer, and a read of 0 or -1 ends the copy; for example, a 2500-byte file
                // is written as 1024, 1024 and 452 bytes.
                byte[] bytes = new byte[1024];

                int len;
                while (true) {
                    len = inStream.read(bytes);
                    if (len <= 0) {
                        break;
                    }
                    out.write(bytes, 0, len);
                }
            }

            values.clear();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IO failure gives false, and the media entry already inserted is removed again.
            App.instance.getContentResolver().delete(uri, null, null);
            return false;
        }
        return true;
    }

    @Override
    public final void onPostExecute(Object result) {

        // callback must be non-null here; every path of doInBackground returns a Boolean, so the
        // cast holds.
        callback.onResult((Boolean) result);
    }
}
