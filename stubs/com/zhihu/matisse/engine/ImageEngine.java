/*
 * Stand-in for ImageEngine of Matisse (com.zhihu.matisse.engine, not served in the registry): the
 * app-supplied loader of the picker's thumbnails. The stand-in picker needs only thumbnails, so
 * this is the one method an engine (the app's utils.PickerImageEngine) implements.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * Shows the image at uri in imageView, decoded no larger than resize x resize pixels, with
     * placeholder shown until it is ready.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
