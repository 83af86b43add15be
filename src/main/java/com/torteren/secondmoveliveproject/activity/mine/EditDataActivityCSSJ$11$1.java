/*
 * Click handler for an area row: it stores the row's position as the activity's selectedArea and
 * redraws the area list so that only this row shows in black.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

final class EditDataActivityCSSJ$11$1 implements View.OnClickListener {

    final  EditDataActivityCSSJ$11 this$1;

    final int val$position;

    EditDataActivityCSSJ$11$1(EditDataActivityCSSJ$11 adapter, int position) {
        this.this$1 = adapter;
        this.val$position = position;
    }

    @Override
    public final void onClick(View view) {
        this.this$1.this$0.selectedArea = this.val$position;
        this.this$1.notifyDataSetChanged();
    }
}
