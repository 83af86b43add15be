/*
 * Stand-in for SelectionSpec of Matisse (com.zhihu.matisse.internal.entity, not served in the
 * registry): the options of the selection being made, written by SelectionCreator and read by
 * ui.MatisseActivity. Matisse.choose starts a clean one.
 */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {

    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypes = MimeType.ofImage();
    public boolean countable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static synchronized SelectionSpec getInstance() {
        return instance;
    }

    public static synchronized SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
