/*
 * Follow-button handler that requests the opposite of the row's current state: a followed entry
 * calls toggleFollow with type "2", otherwise with "1".
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    private final FansAdapter adapter;
    final int position;


    FollowClickListener(FansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.fragment.fansList.get(position).isGuanzhu()) {
            this.adapter.fragment.toggleFollow(position, "2");
        } else {
            this.adapter.fragment.toggleFollow(position, "1");
        }
    }
}
