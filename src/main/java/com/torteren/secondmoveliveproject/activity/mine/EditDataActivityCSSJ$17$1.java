/*
 * Click handler for an occupation category row: it records the row as selectedWork, resets
 * selectedZhiye to the first entry, refills the shared zhiyeList with that category's items, and
 * redraws the lists.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;

final class EditDataActivityCSSJ$17$1 implements View.OnClickListener {

    final  EditDataActivityCSSJ$17 this$1;

    final int val$position;

    EditDataActivityCSSJ$17$1(EditDataActivityCSSJ$17 adapter, int position) {
        this.this$1 = adapter;
        this.val$position = position;
    }

    @Override
    public final void onClick(View view) {
        // zhiyeList is cleared before it is refilled, so it never mixes items from two categories.
        this.this$1.this$0.zhiyeList.clear();
        this.this$1.this$0.selectedZhiye = 0;
        this.this$1.this$0.selectedWork = this.val$position;
        this.this$1.this$0.zhiyeList.addAll(((EditDataWorkBean.DataBean)this.this$1.this$0.workList.get(this.this$1.this$0.selectedWork)).getZhiyeList());
        this.this$1.notifyDataSetChanged();
        this.this$1.this$0.zhiyeAdapter.notifyDataSetChanged();
    }
}
