/*
 * Shows the VIP badge for a user's VIP level: any level above 0 shows the vip_icon picture, and 0
 * (not a VIP) hides the badge.
 */
package com.torteren.secondmoveliveproject.utils;

import android.view.View;
import android.widget.ImageView;

import com.torteren.secondmoveliveproject.R;

public final class VipIconUtils {
    private VipIconUtils() {
    }

    public static void setVipIcon(int isVip, ImageView view) {
        if (isVip > 0) {
            view.setImageResource(R.drawable.vip_icon);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
