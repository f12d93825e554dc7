/*
 * Downloads images on the shared AsyncTask thread pool and sets them into ImageViews on the main
 * thread. Each Parameters object carries the request in and the result out. Tasks still running
 * are tracked so that cancelAllTasks can stop them.
 */
package com.zalralor.dataaccess;

import android.graphics.*;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.zalralor.helpers.HttpClient;

import java.util.*;

public class BitmapManager {

    /**
     * Request and result for one image. The caller sets size and imageFinished before calling
     * loadBitmap, and success is valid once imageFinished runs.
     */
    public static class Parameters {
        public final String url;
        public final ImageView view;
        /**
         * When null, the image keeps its decoded size. Otherwise it is scaled to exactly x by y
         * pixels, without keeping the aspect ratio.
         */
        public Point size;
        public boolean success;
        /**
         * Runs on the main thread after every load, whether it succeeded or failed, but not after
         * a cancel.
         */
        public Runnable imageFinished;

        public Parameters(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }
    }

    private final String name;
    /**
     * Touched only from loadBitmap and onPostExecute, which both run on the main thread, so no
     * locking is used.
     */
    private final List<AsyncTask<?, ?, ?>> tasks = new ArrayList<AsyncTask<?, ?, ?>>();

    public BitmapManager(String name) {
        this.name = name;
    }

    public void loadBitmap(final Parameters params) {
        tasks.add(new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... none) {
                try {
                    // An HTTP status outside 2xx or a network error throws here and is caught
                    // below.
                    byte[] data = HttpClient.get().getBinary(params.url);
                    // Bytes that are not an image make the decoder return null. With no size that
                    // null is returned; with a size, the scaling call fails and is caught below.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    return params.size == null ? bitmap : Bitmap.createScaledBitmap(bitmap, params.size.x, params.size.y, true);
                } catch (Exception e) {
                    // The manager's name is used as the log tag, and the URL as the message.
                    Log.w(name, params.url, e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A finished task removes itself, so the list holds only tasks still running.
                tasks.remove(this);
                // Any failure ends up as a null bitmap, so success is false and the view keeps its
                // previous image.
                params.success = bitmap != null;
                if (params.success) {
                    params.view.setImageBitmap(bitmap);
                }
                if (params.imageFinished != null) {
                    params.imageFinished.run();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
    }

    public void cancelAllTasks() {
        for (AsyncTask<?, ?, ?> task : tasks) {
            // Cancelled tasks skip onPostExecute, so they never remove themselves. The clear below
            // empties the list for them.
            task.cancel(true);
        }
        tasks.clear();
    }

    public void destroy() {
        cancelAllTasks();
    }
}
