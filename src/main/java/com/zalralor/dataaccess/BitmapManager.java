package com.zalralor.dataaccess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zalralor.helpers.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class BitmapManager {
    
    public static class Parameters {
        public final String url;
        public final ImageView view;
        public Point size;
        public boolean success;
        public Runnable imageFinished;
        
        public Parameters(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }
    }
    
    private final ExecutorService executor;
    private final List<Future<?>> tasks = new ArrayList<Future<?>>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    
    public BitmapManager(final String name) {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name);
            }
        });
    }
    
    // Fetches off the main thread; the view, success and imageFinished are set on the main thread.
    public void loadBitmap(final Parameters params) {
        tasks.add(executor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    byte[] data = HttpClient.get().getBinary(params.url);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null && params.size != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, params.size.x, params.size.y, true);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        params.success = result != null;
                        if (params.success) {
                            params.view.setImageBitmap(result);
                        }
                        if (params.imageFinished != null) {
                            params.imageFinished.run();
                        }
                    }
                });
            }
        }));
    }
    
    public void cancelAllTasks() {
        for (Future<?> task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }
    
    public void destroy() {
        cancelAllTasks();
        executor.shutdownNow();
    }
}
