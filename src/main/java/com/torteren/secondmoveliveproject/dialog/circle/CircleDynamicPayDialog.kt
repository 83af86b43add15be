/*
 * Builds a dialog for editing the paid-content settings of a CircleDynamicRequest, and writes the
 * edited values back into that same request before handing it to the listener. The constructor
 * inflates the layout and wraps its views in a binding. It then seeds the pay switch, the price
 * field and the two option backgrounds from the request, and wires the click handlers. The three
 * flags moneyEnabled, imagePaid and pricePaid are the dialog's state: the toggle handlers flip
 * them and repaint backgrounds, and both exit handlers read them together with the EditTexts to
 * fill the request. Set listener before the user taps, because with a null listener the exit
 * handlers still write the request but return before dismissing.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPayBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

class CircleDynamicPayDialog(act: Activity, data: CircleDynamicRequest) {
    /**
     * Receives the filled request from both exit handlers; when it is null, they write into
     * request and then return, so the dialog stays open.
     */
    var listener: OnPayConfirmListener? = null
    private val activity: Activity = act
    /**
     * Kept as the same reference the caller passed, so the handlers' assignments change the
     * caller's object directly.
     */
    private val request = data
    internal lateinit var binding: CircleDynamicPayBinding
    lateinit var dialog: Dialog
    /**
     * Mirrors request.isMoney and is flipped by the switch image; onConfirmClicked refuses to
     * proceed while it is false.
     */
    private var moneyEnabled: Boolean = false
    /**
     * imagePaid and pricePaid are kept mutually exclusive by the toggle handlers: switching one on
     * clears the other and resets its background, and both false means neither option is chosen.
     */
    internal var imagePaid: Boolean = false
    internal var pricePaid: Boolean = false

    init {
        val inflate: View =
            act.layoutInflater.inflate(R.layout.dialog_circle_dynamic_pay_model, null, false)
        // Each lookup throws with the resource name when the layout lacks the id, so a layout
        // change fails at construction rather than at first click.
        val cbImage: CheckBox = inflate.findViewById(R.id.cb_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.cb_image
                    )
                )
            )
        val etPrice: EditText = inflate.findViewById(R.id.et_price)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.et_price
                    )
                )
            )
        val etTotal: EditText = inflate.findViewById(R.id.et_total)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.et_total
                    )
                )
            )
        val ivOpenPay: ImageView = inflate.findViewById(R.id.iv_open_pay)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.iv_open_pay
                    )
                )
            )
        val llImage: LinearLayout = inflate.findViewById(R.id.ll_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.ll_image
                    )
                )
            )
        val tvCancel: TextView = inflate.findViewById(R.id.tv_cancel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tv_cancel
                    )
                )
            )
        val tvConfirm: TextView = inflate.findViewById(R.id.tv_confirm)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tv_confirm
                    )
                )
            )
        val tvTextImage: TextView = inflate.findViewById(R.id.tv_text_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tv_text_image
                    )
                )
            )
        // The root view is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException here.
        this.binding = CircleDynamicPayBinding(
            inflate as LinearLayout,
            cbImage,
            etPrice,
            etTotal,
            ivOpenPay,
            llImage,
            tvCancel,
            tvConfirm,
            tvTextImage
        )
        // The dialog is created after the binding because it needs the binding's root view.
        this.dialog = DialogUtils.createDialog(this.binding.rootView)
        this.binding.tvCancel.setOnClickListener { v -> onSaveClicked(v) }
        this.binding.tvConfirm.setOnClickListener { v -> onConfirmClicked(v) }
        this.binding.ivOpenPay.setOnClickListener { v -> onMoneyToggled(v) }
        this.binding.tvTextImage.setOnClickListener { v -> onImageToggled(v) }
        this.binding.llImage.setOnClickListener { v -> onPriceToggled(v) }
        // Any non-empty text in the count field chooses the count option: it highlights the count
        // row, sets pricePaid and checks the box, clears imagePaid and unhighlights the text-image
        // option.
        this.binding.etTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    pricePaid = true
                    imagePaid = false
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    binding.cbImage.setChecked(pricePaid)
                }
            }
        })
        // Only the value 1 turns the switch on; any other number shows it off.
        this.moneyEnabled = request.isMoney == 1
        this.binding.ivOpenPay.setImageResource(if (this.moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        this.binding.etPrice.setText(request.moneyNum)
        // Both exit handlers read the checked state back.
        if (request.isMoneyVideo == 1 || request.isMoneyimage == 1) {
            this.binding.cbImage.setChecked(true)
        }
        // A null or empty count leaves both options off; for example, "5" sets pricePaid,
        // highlights the count row and puts 5 into etTotal.
        if (!TextUtils.isEmpty(request.isMoneyimageNum)) {
            // A count of "0" selects the text-image option, any other value the count option
            if (request.isMoneyimageNum == "0") {
                this.imagePaid = true
                this.binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            } else {
                this.pricePaid = true
                this.binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                this.binding.etTotal.setText(request.isMoneyimageNum ?: "")
            }
        }
    }

    /**
     * Only flips the switch and its image; the request is untouched until an exit handler runs.
     */
    private fun onMoneyToggled(view: View) {
        moneyEnabled = !moneyEnabled
        binding.ivOpenPay.setImageResource(
            if (moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close
        )
    }

    /**
     * Turning the text-image option on clears the count option. The checkbox always ends equal to
     * imagePaid, so turning it off unchecks the box.
     */
    private fun onImageToggled(view: View) {
        imagePaid = !imagePaid
        if (!imagePaid) {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            pricePaid = false
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        binding.cbImage.setChecked(imagePaid)
    }

    /**
     * Mirror of onImageToggled for the count row: turning it on clears imagePaid, and the checkbox
     * ends equal to pricePaid.
     */
    private fun onPriceToggled(view: View) {
        pricePaid = !pricePaid
        if (!pricePaid) {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            imagePaid = false
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        binding.cbImage.setChecked(pricePaid)
    }

    /**
     * Bound to the cancel text view, it copies the current UI state into request without any of
     * the checks in onConfirmClicked, then reports and dismisses.
     */
    private fun onSaveClicked(view: View) {
        request.isMoney = if (moneyEnabled) 1 else 0
        request.moneyNum = binding.etPrice.text.toString().trim()
        request.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        request.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        // Stores the raw trimmed count text, so an empty field gives "" rather than "0".
        request.isMoneyimageNum = binding.etTotal.text.toString().trim()
        val callback = listener ?: return
        callback.onPayConfirmed(request)
        dialog.dismiss()
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: the switch must be on,
     * the price non-blank and the checkbox checked, and, when pricePaid is set, the count must not
     * be blank or "0".
     */
    private fun onConfirmClicked(view: View) {
        if (!moneyEnabled) {
            ToastUtils.show("未开启付费")
            return
        }
        val price: String = binding.etPrice.text.toString().trim()
        if (price.isBlank()) {
            ToastUtils.show("未设置付费金额")
            return
        }
        if (!binding.cbImage.isChecked()) {
            ToastUtils.show("付费内容未填写完整，请选择付费内容")
            return
        }
        if (pricePaid) {
            val previewCount: String = binding.etTotal.text.toString().trim()
            // Compares text rather than a parsed number, so only blank and exactly "0" are
            // rejected.
            if (previewCount.isBlank() || previewCount == "0") {
                ToastUtils.show("请设置大于0预览数量")
                return
            }
        }
        // "0" is the marker the constructor reads back as the text-image option; otherwise the
        // typed count is stored, which may be blank when neither option is on.
        if (imagePaid) {

            request.isMoneyimageNum = "0"
        } else {
            request.isMoneyimageNum = binding.etTotal.text.toString().trim()
        }
        // The first check guarantees moneyEnabled is true at this point, so isMoney is written as
        // 1.
        request.isMoney = if (moneyEnabled) 1 else 0
        request.moneyNum = binding.etPrice.text.toString().trim()
        // All three content flags follow the single checkbox, so they are always either all 1 or
        // all 0.
        request.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        request.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0;
        request.isMoneyvoice = if (binding.cbImage.isChecked) 1 else 0
        val callback = listener ?: return
        callback.onPayConfirmed(request)
        dialog.dismiss()
    }

    /**
     * Implemented by the caller to receive the same request instance after the dialog has filled
     * it.
     */
    interface OnPayConfirmListener {
        fun onPayConfirmed(request: CircleDynamicRequest)
    }
}
