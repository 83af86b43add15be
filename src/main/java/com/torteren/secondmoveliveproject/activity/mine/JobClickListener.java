/*
 * Handles a tap on a job row. It stores the row position as the activity's selectedJob and redraws
 * this adapter so the black highlight moves; the industry choice and jobList are not touched.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

final class JobClickListener implements View.OnClickListener {
        final JobAdapter adapter;
        final int position;

        JobClickListener(JobAdapter adapter, int i) {


            this.adapter = adapter;
            position = i;
        }

        @Override
        public final void onClick(View view) {
            this.adapter.activity.selectedJob = this.position;
            this.adapter.notifyDataSetChanged();
        }
    }
