/*
 * Confirms the job choice. It always dismisses the popup first, then checks that workList is
 * non-empty and selectedJob is not negative. If both hold, it sets editType to 8, writes the
 * chosen job name into tv_work and calls submitSelection; with an empty workList it shows a toast
 * instead.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class ConfirmWorkClickListener implements View.OnClickListener {
        final EditDataActivity activity;
        final PopupWindow popupWindow;

        ConfirmWorkClickListener(EditDataActivity activity, PopupWindow popupWindow) {
            this.activity = activity;

            this.popupWindow = popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.popupWindow.dismiss();
            if (this.activity.workList.size() > 0) {
                // A negative selectedJob closes the popup silently, with no update and no toast.
                if (this.activity.selectedJob >= 0) {
                    this.activity.editType = 8;
                    // The name is read from jobList at selectedJob, so jobList must hold at least
                    // selectedJob + 1 items; for example, selectedJob 0 needs one job loaded. A
                    // null name shows as "null".
                    this.activity.tv_work.setText(((EditDataWorkBean.DataBean.ZhiyeListBean) this.activity.jobList.get(this.activity.selectedJob)).getName() + "");
                    this.activity.submitSelection();
                }
            } else {
                ToastUtils.showToast("请选择职业");
            }
        }
    }
