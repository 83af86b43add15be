/*
 * ButterKnife-style view binding for EditlAbelActivity. The constructor looks up the save text,
 * both grids and the counter view inside the given root, and wires save clicks through a
 * debouncing listener to tilt_right_tv(). unbind clears those fields and removes the click
 * listener.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;

public class EditlAbelActivity_ViewBinding implements Unbinder {
    private EditlAbelActivity activity;
    /**
     * The save view is kept here so that unbind can remove its listener after the activity's field
     * has been set to null.
     */
    private View tiltRightView;

    public EditlAbelActivity_ViewBinding(EditlAbelActivity target, View view) {
        activity = target;
        // findRequiredView fails when the id is missing from the layout, using the given
        // description in its message.
        View tiltView = Utils.findRequiredView(view, R.id.tilt_right_tv, "field 'tilt_right_tv' and method 'tilt_right_tv'");
        target.tilt_right_tv = Utils.castView(tiltView, R.id.tilt_right_tv, "field 'tilt_right_tv'", TextView.class);
        tiltRightView = tiltView;
        // The debouncing listener drops extra taps that come in quick succession, which limits
        // repeat save requests from a double tap.
        tiltView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tilt_right_tv();
            }
        });
        target.recl_viewMS = Utils.findRequiredViewAsType(view, R.id.recl_viewMS, "field 'recl_viewMS'", RecyclerView.class);
        target.recl_viewAH = Utils.findRequiredViewAsType(view, R.id.recl_viewAH, "field 'recl_viewAH'", RecyclerView.class);
        target.tv_xuanzhong = Utils.findRequiredViewAsType(view, R.id.tv_xuanzhong, "field 'tv_xuanzhong'", TextView.class);
    }

    @Override
    public void unbind() {
        EditlAbelActivity target = activity;
        // A second call to unbind throws, because activity was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.tilt_right_tv = null;
        target.recl_viewMS = null;
        target.recl_viewAH = null;
        target.tv_xuanzhong = null;
        tiltRightView.setOnClickListener(null);
        tiltRightView = null;
    }
}
