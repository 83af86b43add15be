/*
 * The lookup the inflated bindings share: a view that a binding holds must be in its layout, so a
 * missing id fails at once with the id's resource name instead of leaving a null field.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

final class RequiredViews {
    private RequiredViews() {
    }

    static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
