/*
 * View binding of zone_setting, the mode picker of ZbSMZoneSettingActivity. inLayout is the binding of
 * the included title bar (layout_title_back).
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class ZoneSettingBinding {
    private final LinearLayout rootView;

    /**
     * A nested binding, so the title bar's back view is reached as inLayout.back rather than
     * through a field of this class.
     */
    public final LayoutTitleBackBinding inLayout;
    public final TextView photoDesc;
    public final LinearLayout photoModel;
    public final TextView photoTitle;
    public final TextView releaseButton;
    public final TextView videoDesc;
    public final LinearLayout videoModel;
    public final TextView videoTitle;

    private ZoneSettingBinding(LinearLayout rootView, LayoutTitleBackBinding inLayout,
            TextView photoDesc, LinearLayout photoModel, TextView photoTitle,
            TextView releaseButton, TextView videoDesc, LinearLayout videoModel,
            TextView videoTitle) {
        this.rootView = rootView;
        this.inLayout = inLayout;
        this.photoDesc = photoDesc;
        this.photoModel = photoModel;
        this.photoTitle = photoTitle;
        this.releaseButton = releaseButton;
        this.videoDesc = videoDesc;
        this.videoModel = videoModel;
        this.videoTitle = videoTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the XML layout params of zone_setting's root have nothing to
     * resolve against and are dropped. The caller must attach getRoot() to the window or a parent
     * itself.
     */
    public static ZoneSettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.zone_setting, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static ZoneSettingBinding bind(View rootView) {
        // in_layout is the include's id, which overrides the id of layout_title_back's root. find
        // therefore returns that RelativeLayout, and LayoutTitleBackBinding.bind then looks up
        // back inside it, throwing if back is absent.
        View inLayoutView = RequiredViews.find(rootView, R.id.in_layout);
        LayoutTitleBackBinding inLayout = LayoutTitleBackBinding.bind(inLayoutView);
        TextView photoDesc = RequiredViews.find(rootView, R.id.photo_desc);
        LinearLayout photoModel = RequiredViews.find(rootView, R.id.photo_model);
        TextView photoTitle = RequiredViews.find(rootView, R.id.photo_title);
        TextView releaseButton = RequiredViews.find(rootView, R.id.release_button);
        TextView videoDesc = RequiredViews.find(rootView, R.id.video_desc);
        LinearLayout videoModel = RequiredViews.find(rootView, R.id.video_model);
        TextView videoTitle = RequiredViews.find(rootView, R.id.video_title);
        // The cast assumes zone_setting's root is a LinearLayout. Any other root type throws
        // ClassCastException here, only after every lookup above has already succeeded.
        return new ZoneSettingBinding((LinearLayout) rootView,
                inLayout, photoDesc, photoModel, photoTitle, releaseButton, videoDesc, videoModel,
                videoTitle);
    }
}
