/*
 * View binding of fragment_short_video, the video wall of ShortVideoFragment; the player view is added
 * to flVideo in code.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.R;

public final class FragmentShortVideoBinding {
    public final FrameLayout rootView;

    public final FrameLayout flVideo;
    public final LinearLayout llHi;
    public final LinearLayout llOnline;
    public final LinearLayout llVideo;

    private FragmentShortVideoBinding(FrameLayout rootView, FrameLayout flVideo, LinearLayout llHi,
            LinearLayout llOnline, LinearLayout llVideo) {
        this.rootView = rootView;
        this.flVideo = flVideo;
        this.llHi = llHi;
        this.llOnline = llOnline;
        this.llVideo = llVideo;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * container may be null; it only supplies the layout params unless attachToParent is true.
     */
    public static FragmentShortVideoBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_short_video, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static FragmentShortVideoBinding bind(View rootView) {
        FrameLayout flVideo = RequiredViews.find(rootView, R.id.fl_video);
        LinearLayout llHi = RequiredViews.find(rootView, R.id.ll_hi);
        LinearLayout llOnline = RequiredViews.find(rootView, R.id.ll_online);
        LinearLayout llVideo = RequiredViews.find(rootView, R.id.ll_video);
        return new FragmentShortVideoBinding((FrameLayout) rootView,
                flVideo, llHi, llOnline, llVideo);
    }
}
