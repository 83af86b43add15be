/*
 * Handles a tap on an industry row. It clears jobList, resets selectedJob to 0, stores the row
 * position as selectedIndustry and refills jobList with that industry's ZhiyeList. It then redraws
 * this adapter and the activity's jobAdapter.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;

final class IndustryClickListener implements View.OnClickListener {
        final IndustryAdapter this$1;
        final int val$position;

        IndustryClickListener(IndustryAdapter adapter, int i) {


            this$1 = adapter;
            val$position = i;
        }

        @Override
        public final void onClick(View view) {
            // jobList is cleared before the refill, so jobs from the previous industry never
            // remain mixed in with the new ones.
            this.this$1.this$0.jobList.clear();
            this.this$1.this$0.selectedJob = 0;
            this.this$1.this$0.selectedIndustry = this.val$position;
            this.this$1.this$0.jobList.addAll(((EditDataWorkBean.DataBean) this.this$1.this$0.workList.get(this.val$position)).getZhiyeList());
            this.this$1.notifyDataSetChanged();
            this.this$1.this$0.jobAdapter.notifyDataSetChanged();
        }
    }
