/*
 * Handles a tap on an industry row. It clears jobList, resets selectedJob to 0, stores the row
 * position as selectedIndustry and refills jobList with that industry's ZhiyeList. It then redraws
 * this adapter and the activity's jobAdapter.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;

final class IndustryClickListener implements View.OnClickListener {
        final IndustryAdapter adapter;
        final int position;

        IndustryClickListener(IndustryAdapter adapter, int i) {


            this.adapter = adapter;
            position = i;
        }

        @Override
        public final void onClick(View view) {
            // jobList is cleared before the refill, so jobs from the previous industry never
            // remain mixed in with the new ones.
            this.adapter.activity.jobList.clear();
            this.adapter.activity.selectedJob = 0;
            this.adapter.activity.selectedIndustry = this.position;
            this.adapter.activity.jobList.addAll(((EditDataWorkBean.DataBean) this.adapter.activity.workList.get(this.position)).getZhiyeList());
            this.adapter.notifyDataSetChanged();
            this.adapter.activity.jobAdapter.notifyDataSetChanged();
        }
    }
