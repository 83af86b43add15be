/*
 * Loads a picture from a URL or a local path into an image view. A SimpleDraweeView is handed to
 * Fresco (a local path as a file URI). Any other ImageView gets the picture read on a background thread (http/https URLs are
 * downloaded, content/file URIs are opened through the content resolver, anything else is read as
 * a file path), decoded, and set on the main thread unless the view has since been given another
 * picture. An empty, missing or unreachable picture leaves the view as it is. load and
 * loadPicture are the same call under the other names the code uses.
 */
package com.torteren.secondmoveliveproject.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    /** The picture each view was last asked to show; read and written on the main thread only. */
    private static final Map<ImageView, String> requested = new WeakHashMap<>();

    private ImageLoader() {
    }

    public static void loadImage(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    public static void load(String url, ImageView view) {
        loadImage(url, view);
    }

    public static void loadPicture(String url, ImageView view) {
        loadImage(url, view);
    }

    /** maxSize above 0 decodes the picture scaled down by powers of two to about that many pixels. */
    static void loadImage(String url, ImageView view, int maxSize) {
        if (view == null) return;
        requested.put(view, url);
        if (view instanceof SimpleDraweeView) {
            // A plain path (what the picker returns) has no scheme, so it goes as a file URI.
            Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
            ((SimpleDraweeView) view).setImageURI(uri == null || uri.getScheme() != null ? uri : Uri.fromFile(new File(url)));
            return;
        }
        if (TextUtils.isEmpty(url)) return;
        POOL.execute(() -> {
            Bitmap bitmap = decode(view, url, maxSize);
            if (bitmap == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (url.equals(requested.get(view))) view.setImageBitmap(bitmap);
            });
        });
    }

    private static Bitmap decode(ImageView view, String url, int maxSize) {
        try {
            byte[] data = read(view, url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxSize > 0) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= maxSize
                        && options.outHeight / (options.inSampleSize * 2) >= maxSize) {
                    options.inSampleSize *= 2;
                }
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Throwable e) {
            return null;
        }
    }

    private static byte[] read(ImageView view, String url) throws IOException {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            } finally {
                connection.disconnect();
            }
        }
        boolean uri = "content".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme);
        try (InputStream in = uri ? view.getContext().getContentResolver().openInputStream(Uri.parse(url))
                : new FileInputStream(url)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
