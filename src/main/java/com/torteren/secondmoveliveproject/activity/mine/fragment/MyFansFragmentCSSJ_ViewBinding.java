/*
 * Connects the three annotated view fields of MyFansFragmentCSSJ to views found by id in the
 * inflated layout, and clears them again on unbind. unbind may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansFragmentCSSJ_ViewBinding implements Unbinder {
    private MyFansFragmentCSSJ target;

    public MyFansFragmentCSSJ_ViewBinding(MyFansFragmentCSSJ target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has a different type.
        target.recy_fansView = Utils.findRequiredViewAsType(view, R.id.recy_fansView, "field 'recy_fansView'", RecyclerView.class);
        target.smartrefreshlayout_fans = Utils.findRequiredViewAsType(view, R.id.smartrefreshlayout_fans, "field 'smartrefreshlayout_fans'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(view, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        MyFansFragmentCSSJ target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_fansView = null;
        target.smartrefreshlayout_fans = null;
        target.stateLayout = null;
    }
}
