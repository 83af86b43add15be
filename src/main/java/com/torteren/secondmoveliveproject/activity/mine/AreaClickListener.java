/*
 * Handles a tap on an area row. It stores the row's position as the activity's selectedArea and
 * redraws this adapter so the black highlight moves; the city selection and areaList stay
 * unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

final class AreaClickListener implements View.OnClickListener {
        final AreaAdapter this$1;
        final int val$position;

        AreaClickListener(AreaAdapter adapter, int i) {
            this$1 = adapter;
            val$position = i;
        }

        @Override
        public final void onClick(View view) {
            this.this$1.this$0.selectedArea = this.val$position;
            this.this$1.notifyDataSetChanged();
        }
    }
