/*
 * View binding of layout_empty_state, the empty state that fragment_article includes as empty_state.
 * The layout is a single StateLayout, so stateLayout is the root itself.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.StateLayout;

public final class LayoutEmptyStateBinding {
    private final StateLayout rootView;

    public final StateLayout stateLayout;

    private LayoutEmptyStateBinding(StateLayout rootView, StateLayout stateLayout) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
    }

    public StateLayout getRoot() {
        return rootView;
    }

    /**
     * rootView is the included view; the include's id replaces the StateLayout's own id.
     */
    public static LayoutEmptyStateBinding bind(View rootView) {
        StateLayout stateLayout = (StateLayout) rootView;
        return new LayoutEmptyStateBinding(stateLayout, stateLayout);
    }
}
