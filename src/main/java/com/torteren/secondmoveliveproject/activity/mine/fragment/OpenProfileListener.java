/*
 * Row click handler that opens PersonalDetailsActivity for the entry at the stored position. If
 * the entry's userid equals the fragment's userDataBean.userId, the activity gets only
 * isSelfOrOther "self". Otherwise it also gets that userid as a string, with "other".
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;

final class OpenProfileListener implements View.OnClickListener {
    private final FansAdapter adapter;
    final int position;


    OpenProfileListener(FansAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.fragment.fansList.get(position).getUserid() == this.adapter.fragment.userDataBean.userId) {
            this.adapter.fragment.startActivity((new Intent(this.adapter.fragment.getActivity(), PersonalDetailsActivity.class)).putExtra("isSelfOrOther", "self"));
        } else {
            this.adapter.fragment.startActivity((new Intent(this.adapter.fragment.getActivity(), PersonalDetailsActivity.class)).putExtra("userid", "" + this.adapter.fragment.fansList.get(position).getUserid()).putExtra("isSelfOrOther", "other"));
        }

    }
}
