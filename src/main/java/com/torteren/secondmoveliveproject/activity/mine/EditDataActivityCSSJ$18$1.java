/*
 * Click handler for an occupation row: it stores the row's position as the activity's
 * selectedZhiye and redraws that list so the new row appears in black.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

final class EditDataActivityCSSJ$18$1 implements View.OnClickListener {

    final  EditDataActivityCSSJ$18 this$1;

    final int val$position;

    EditDataActivityCSSJ$18$1(EditDataActivityCSSJ$18 adapter, int position) {
        this.this$1 = adapter;
        this.val$position = position;
    }

    @Override
    public final void onClick(View view) {
        this.this$1.this$0.selectedZhiye = this.val$position;
        this.this$1.notifyDataSetChanged();
    }
}
