/*
 * The image picker's thumbnail loader: shows the placeholder at once, then the picture at uri
 * decoded down to about resize pixels, through ImageLoader.
 */
package com.torteren.secondmoveliveproject.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.zhihu.matisse.engine.ImageEngine

class PickerImageEngine : ImageEngine {
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        imageView.setImageDrawable(placeholder)
        ImageLoader.loadImage(uri.toString(), imageView, resize)
    }
}
