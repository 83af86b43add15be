/*
 * Builds the two kinds of dialog window the dialog classes wrap around their inflated layouts.
 * createDialog gives a plain Dialog pinned to the bottom of the screen at full width, the shape of
 * the option sheets (SetMoreDialog, PayModelDialog, ...). createAlertDialog gives a centred
 * AlertDialog whose width is the screen width less a side margin, and which closes on a tap
 * outside or on back only when cancelable is true.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity

object DialogUtils {

    /**
     * The view must not have a parent yet; it becomes the dialog's whole content, on a white
     * window background.
     */
    @JvmStatic
    fun createDialog(view: View): Dialog {
        val dialog = Dialog(view.context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /**
     * marginDp is the gap kept on each side, in dp (20 leaves 40dp of the screen width unused).
     * The width is applied when the dialog is shown, because AlertDialog sets up its window then.
     */
    @JvmStatic
    fun createAlertDialog(
        activity: AppCompatActivity,
        view: View,
        marginDp: Int,
        cancelable: Boolean
    ): AlertDialog {
        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(cancelable)
            .create()
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnShowListener {
            val metrics = activity.resources.displayMetrics
            val width = metrics.widthPixels - (2 * marginDp * metrics.density).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }
}
