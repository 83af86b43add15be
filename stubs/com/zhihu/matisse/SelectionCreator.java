/*
 * Stand-in for SelectionCreator of Matisse (com.zhihu.matisse, not served in the registry): the
 * builder returned by Matisse.choose, under the shrunk names the app's code calls. Each setter
 * writes the shared SelectionSpec that ui.MatisseActivity reads. Most shrunk setters lost their
 * constant argument to the shrinker; the value each stands for is written in its comment.
 * Options that only shape a full gallery UI (theme, original-size switch, single media type,
 * toolbar hiding) have nothing to act on in the stand-in picker and leave the spec unchanged.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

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

    /** countable(true): chosen entries show their order number. */
    public SelectionCreator ase() {
        spec.countable = true;
        return this;
    }

    /** capture(enable): the picker offers taking a photo first. */
    public SelectionCreator cz(boolean enable) {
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

    /** maxSelectable(n): how many files may be chosen (at least 1). */
    public SelectionCreator mO(int maxSelectable) {
        spec.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    /** restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED): the picker follows the device. */
    public SelectionCreator asi() {
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        return this;
    }

    /** thumbnailScale(0.85f): thumbnails are decoded at 0.85 of their view size. */
    public SelectionCreator asj() {
        spec.thumbnailScale = 0.85f;
        return this;
    }

    /** Loads the thumbnails the picker shows. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** showSingleMediaType(true): the stand-in offers only the chosen types anyway. */
    public SelectionCreator asc() {
        return this;
    }

    /** originalEnable(true): the stand-in always hands back the original file. */
    public SelectionCreator asf() {
        return this;
    }

    /** maxOriginalSize(10): the stand-in always hands back the original file. */
    public SelectionCreator ash() {
        return this;
    }

    /** autoHideToolbarOnSingleTap(true): the stand-in has no preview screen with a toolbar. */
    public SelectionCreator asg() {
        return this;
    }

    /** forResult(requestCode): opens the picker; the activity gets the chosen paths back. */
    public void mP(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
