/*
 * Handles a tap on a job row. It stores the row position as the activity's selectedJob and redraws
 * this adapter so the black highlight moves; the industry choice and jobList are not touched.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

final class JobClickListener implements View.OnClickListener {
        final JobAdapter this$1;
        final int val$position;

        JobClickListener(JobAdapter adapter, int i) {


            this$1 = adapter;
            val$position = i;
        }

        @Override
        public final void onClick(View view) {
            this.this$1.this$0.selectedJob = this.val$position;
            this.this$1.notifyDataSetChanged();
        }
    }
