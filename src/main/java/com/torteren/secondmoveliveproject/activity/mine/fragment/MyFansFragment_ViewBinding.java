/*
 * Connects the recycler, refresh and state fields of MyFansFragment to views found by id in the
 * inflated layout, and clears them on unbind. Binding fails at once if a view is missing. Calling
 * unbind twice throws IllegalStateException, because the first call clears target.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFansFragment_ViewBinding implements Unbinder {
    private MyFansFragment target;

    public MyFansFragment_ViewBinding(MyFansFragment target, View view) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has another
        // type.
        target.recy_fansView = Utils.findRequiredViewAsType(view, R.id.recy_fansView, "field 'recy_fansView'", RecyclerView.class);
        target.smartrefreshlayout_fans = Utils.findRequiredViewAsType(view, R.id.smartrefreshlayout_fans, "field 'smartrefreshlayout_fans'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(view, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        MyFansFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_fansView = null;
        target.smartrefreshlayout_fans = null;
        target.stateLayout = null;
    }
}
