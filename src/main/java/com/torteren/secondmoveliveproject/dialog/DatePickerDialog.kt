/*
 * A bottom sheet with a year-month-day picker and a confirm button, made through DatePickerBuilder.
 * setYear, setMonth and setDay take 0-based positions (value - 1), so setYear(2023) with
 * setMonth(4) and setDay(9) first shows 2024-05-10. setCurrentYear, setCurrentMonth and
 * setCurrentDay give today's date with a 1-based month: no later date can be picked. Confirm
 * closes the sheet and hands the picked date to the listener as [year, month, day], the month
 * 1-based (May is 5).
 */
package com.torteren.secondmoveliveproject.dialog

import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import java.util.Calendar

class DatePickerDialog private constructor(
    private val context: AppCompatActivity,
    private val builder: DatePickerBuilder
) {
    val binding = inflateBinding()
    val dialog = DialogUtils.createDialog(binding.rootView)

    init {
        val today = Calendar.getInstance()
        // Unset positions fall back to today's date.
        val year = if (builder.year >= 0) builder.year + 1 else today.get(Calendar.YEAR)
        val month = if (builder.month >= 0) builder.month else today.get(Calendar.MONTH)
        val day = if (builder.day >= 0) builder.day + 1 else today.get(Calendar.DAY_OF_MONTH)
        if (builder.currentYear > 0 && builder.currentMonth > 0 && builder.currentDay > 0) {
            val max = Calendar.getInstance()
            max.set(builder.currentYear, builder.currentMonth - 1, builder.currentDay, 23, 59, 59)
            binding.datePicker.maxDate = max.timeInMillis
        }
        binding.datePicker.updateDate(year, month, day)

        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            val picker = binding.datePicker
            dialog.dismiss()
            builder.listener?.onDateSelected(
                intArrayOf(picker.year, picker.month + 1, picker.dayOfMonth)
            )
        }
    }

    fun show() {
        dialog.show()
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): DatePickerBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_date_picker, null, false)
        val datePicker = root.findViewById<DatePicker>(R.id.date_picker)
            ?: throw missingView(root, R.id.date_picker)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
            ?: throw missingView(root, R.id.tv_cancel)
        val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm)
            ?: throw missingView(root, R.id.tv_confirm)
        return DatePickerBinding(root as LinearLayout, datePicker, tvCancel, tvConfirm)
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The views of dialog_date_picker.xml.
     */
    class DatePickerBinding(
        val rootView: LinearLayout,
        val datePicker: DatePicker,
        val tvCancel: TextView,
        val tvConfirm: TextView
    )

    /**
     * Collects the settings; each setter returns the builder so calls can be chained.
     */
    class DatePickerBuilder(private val context: AppCompatActivity) {
        internal var listener: DatePickerListener? = null
        internal var year = -1
        internal var month = -1
        internal var day = -1
        internal var currentYear = 0
        internal var currentMonth = 0
        internal var currentDay = 0

        fun setListener(listener: DatePickerListener) = apply { this.listener = listener }
        fun setYear(year: Int) = apply { this.year = year }
        fun setMonth(month: Int) = apply { this.month = month }
        fun setDay(day: Int) = apply { this.day = day }
        fun setCurrentYear(year: Int) = apply { this.currentYear = year }
        fun setCurrentMonth(month: Int) = apply { this.currentMonth = month }
        fun setCurrentDay(day: Int) = apply { this.currentDay = day }

        fun create(): DatePickerDialog = DatePickerDialog(context, this)
    }

    interface DatePickerListener {
        fun onDateSelected(dates: IntArray)
    }
}
