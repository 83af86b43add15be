/*
 * The context-taking form of ImageLoader: every name the code uses (loadImage, load, loadPicture,
 * loadIcon) loads the picture at url into view in the same way.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader2 {
    private ImageLoader2() {
    }

    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoader.loadImage(url, view);
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void loadPicture(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
