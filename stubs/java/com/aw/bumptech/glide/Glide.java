// Stand-in for the image-loading library, which cannot be had here: it fetches an image URL on a
// background thread, decodes it and sets it on the ImageView on the main looper; failures are only
// logged.
package com.aw.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Glide {
    private String url;

    public static Glide with(Activity activity) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Unlike Glide, the activity is ignored, nothing is cached, and a later into on the same view
     * does not cancel an earlier load.
     */
    public void into(ImageView view) {
        String u = url;
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(u).openConnection();
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                conn.disconnect();
                if (bitmap == null) {
                    Log.w("Glide", "cannot decode " + u);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                Log.w("Glide", "cannot load " + u, e);
            }
        }).start();
    }
}
