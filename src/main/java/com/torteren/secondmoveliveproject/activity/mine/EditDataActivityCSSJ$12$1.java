/*
 * Result of the IM profile update sent by EditDataActivityCSSJ$12. An error is ignored; on success
 * TencentIMHelper reloads the user infos.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.TXKit.TencentIMHelper;
import com.tencent.imsdk.v2.V2TIMCallback;

final class EditDataActivityCSSJ$12$1 implements V2TIMCallback {

    final EditDataActivityCSSJ$12 this$1;

    EditDataActivityCSSJ$12$1(EditDataActivityCSSJ$12 callback) {
        this.this$1 = callback;
    }

    @Override
    public final void onError(int code, String desc) {
    }

    @Override
    public final void onSuccess() {
        TencentIMHelper.getInstance().getUserInfos();
    }
}
