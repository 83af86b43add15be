/*
 * Handles a tap on an area row. It stores the row's position as the activity's selectedArea and
 * redraws this adapter so the black highlight moves; the city selection and areaList stay
 * unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;

final class AreaClickListener implements View.OnClickListener {
        final AreaAdapter adapter;
        final int position;

        AreaClickListener(AreaAdapter adapter, int i) {
            this.adapter = adapter;
            position = i;
        }

        @Override
        public final void onClick(View view) {
            this.adapter.activity.selectedArea = this.position;
            this.adapter.notifyDataSetChanged();
        }
    }
