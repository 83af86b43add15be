/*
 * Stand-in for SelectionCreator of Matisse (com.zhihu.matisse, not served in the registry): the
 * builder returned by Matisse.choose. Each setter writes the shared SelectionSpec that
 * ui.MatisseActivity reads. Options that only shape a full gallery UI (theme, original-size
 * switch, single media type, toolbar hiding) have nothing to act on in the stand-in picker and
 * leave the spec unchanged. asd is the app's shrunk name of theme(style), whose style argument the
 * shrinker folded away.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

public final class SelectionCreator {

    private final Activity activity;
    private final SelectionSpec spec;

    SelectionCreator(Activity activity, SelectionSpec spec) {
        this.activity = activity;
        this.spec = spec;
    }

    /** Whether chosen entries show their order number. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** Whether the picker offers taking a photo first. */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    /** theme(style): the stand-in picker has no themed gallery UI. */
    public SelectionCreator asd() {
        return this;
    }

    /** Where and under which FileProvider authority a taken photo is written. */
    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    /** How many files may be chosen (at least 1). */
    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    /** The picker's screen orientation, an ActivityInfo.SCREEN_ORIENTATION_ value. */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** Thumbnails are decoded at this share of their view size. */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    /** Loads the thumbnails the picker shows. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** The stand-in offers only the chosen types anyway. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** The stand-in always hands back the original file. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /** The stand-in always hands back the original file. */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** The stand-in has no preview screen with a toolbar. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    /** Opens the picker; the activity gets the chosen paths back. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
