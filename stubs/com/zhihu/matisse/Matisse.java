/*
 * Stand-in for Matisse of Matisse (com.zhihu.matisse, not served in the registry): the entry point
 * of the photo picker. from(activity).choose(types) starts a fresh selection spec and returns the
 * SelectionCreator whose forResult opens ui.MatisseActivity for a result.
 */
package com.zhihu.matisse;

import android.app.Activity;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class Matisse {

    /** The result extra: ArrayList<String> of the chosen files' paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts a new selection offering only the given types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        SelectionSpec spec = SelectionSpec.getCleanInstance();
        spec.mimeTypes = mimeTypes;
        return new SelectionCreator(activity, spec);
    }
}
