/*
 * Builds a dialog where the user picks a start and an end date and submits them as an
 * invite-record request. The constructor inflates the layout, wraps it in a dialog and wires every
 * click target. Each date row opens a date picker whose DateSelectListener writes the chosen date
 * back into that row's TextView. On confirm, both TextViews are read back, so they are the only
 * store of the selected range. The result comes back through InviteRecordCallback into
 * presenter.inviteResult, whose observer shows a toast and closes the dialog only on success.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.InviteExportBinding
import com.torteren.secondmoveliveproject.dialog.DatePickerDialog
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.presenter.InvitePresenter
import com.torteren.secondmoveliveproject.presenter.InvitePresenter.InviteRecordCallback
import com.torteren.secondmoveliveproject.utils.DateUtil
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import java.util.Calendar

class InviteExportDialog(private val context: AppCompatActivity) {
    /**
     * binding must be initialised before dialog, because property initialisers run in order and
     * createDialog takes binding.root.
     */
    private val binding = inflateBinding()
    val dialog = DialogUtils.createDialog(binding.root)
    private val presenter = InvitePresenter()

    init {
        // Every result shows its msg as a toast, but only code 0 dismisses, so after a failure the
        // dialog stays open with both dates still filled in for another try.
        presenter.inviteResult.observe {
            if (it.code == 0) {
                dialog.dismiss()
            }
            ToastUtils.showToast(it.msg)
        }

        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        binding.llStartTime.setOnClickListener {
            // The picker is seeded with today's date, split by DateUtil into year, month and day,
            // and targets this row's own TextView, so picking again replaces the earlier choice.
            val dates: List<Int> = DateUtil.getDateForString(DateUtil.getToday())
            showDatePicker(dates, binding.tvStartTime)
        }

        binding.llEndTime.setOnClickListener {
            val dates: List<Int> = DateUtil.getDateForString(DateUtil.getToday())
            showDatePicker(dates, binding.tvEndTime)
        }

        binding.tvConfirm.setOnClickListener {
            // The shown text is the only source of the date; a blank value shows a prompt toast
            // and returns before any request is sent.
            val startDate = binding.tvStartTime.text.toString().trim()
            if (startDate.isNullOrBlank()) {
                ToastUtils.showToast("请选择开始时间")
                return@setOnClickListener
            }

            val endDate = binding.tvEndTime.text.toString().trim()
            if (endDate.isNullOrBlank()) {
                ToastUtils.showToast("请选择结束时间")
                return@setOnClickListener
            }

            // Both values go out as the year-MM-dd strings that DateSelectListener wrote into the
            // TextViews.
            EasyHttp.post(BaseNetWorkAllApi.INVITE_RECORD)
                .params("startDate", startDate)
                .params("endDate", endDate)
                .execute(InviteRecordCallback(presenter))
        }
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): InviteExportBinding {
        // Inflated with no parent and attachToRoot false, so the view is free to be handed to the
        // dialog as its content.
        val root = context.layoutInflater.inflate(R.layout.dialog_invite_export_record, null, false)
        val ivClose = root.findViewById<ImageView>(R.id.iv_close)
            ?: throw missingView(root, R.id.iv_close)
        val llEndTime = root.findViewById<LinearLayout>(R.id.ll_end_time)
            ?: throw missingView(root, R.id.ll_end_time)
        val llStartTime = root.findViewById<LinearLayout>(R.id.ll_start_time)
            ?: throw missingView(root, R.id.ll_start_time)
        val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm)
            ?: throw missingView(root, R.id.tv_confirm)
        val tvEndTime = root.findViewById<TextView>(R.id.tv_end_time)
            ?: throw missingView(root, R.id.tv_end_time)
        val tvStartTime = root.findViewById<TextView>(R.id.tv_start_time)
            ?: throw missingView(root, R.id.tv_start_time)
        val tvTitle = root.findViewById<TextView>(com.dant.dtapp.R.id.tv_title)
            ?: throw missingView(root, com.dant.dtapp.R.id.tv_title)
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return InviteExportBinding(
            root as ConstraintLayout, ivClose, llEndTime, llStartTime, tvConfirm, tvEndTime,
            tvStartTime, tvTitle
        )
    }

    /**
     * Returns the exception instead of throwing it so each lookup can use it after ?: throw;
     * getResourceName puts the view's resource name into the message.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * dates must be non-null with at least three entries in year, month, day order, or the !! and
     * indexing throw; the chosen date goes to view through a DateSelectListener.
     */
    private fun showDatePicker(dates: List<Int>?, view: TextView) {
        val builder = DatePickerDialog.DatePickerBuilder(context)
        builder.setListener(DateSelectListener(view))
            .setYear(dates!![0] - 1)
            .setMonth(dates[1] - 1)
            .setDay(dates[2] - 1)
        // The current year comes from Calendar, while the current month and day come from
        // DateUtil's parsed form of today's date.
        builder.setCurrentYear(Calendar.getInstance().get(Calendar.YEAR))
        builder.setCurrentMonth(DateUtil.getDateForString(DateUtil.getToday())[1])
        builder.setCurrentDay(DateUtil.getDateForString(DateUtil.getToday())[2])
        builder.create().show()
    }

    class DateSelectListener(private val view: TextView) : DatePickerDialog.DatePickerListener {
        override fun onDateSelected(dates: IntArray) {
            val year: Int = dates[0]
            val month: Int = dates[1]
            val day: Int = dates[2]
            // Month and day below 10 get a leading zero: month 3 and day 12 become "03" and "12",
            // so the text reads year-03-12.
            view.text = "${year}-${if (month > 9) month else "0$month"}-${if (day > 9) day else "0$day"}"
        }
    }
}
