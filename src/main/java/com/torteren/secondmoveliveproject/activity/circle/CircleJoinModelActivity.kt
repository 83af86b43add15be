/*
 * Lets the user pick whether a circle is joined for free or by payment, and saves a paid setting.
 * onCreate wires the views, reads the CircleBean from the "data" extra and picks the starting mode
 * from isMoney. setJoinMode keeps payType and the labels in step. Saving in free mode only closes
 * the screen. Saving in paid mode writes the price into the bean and calls updateCircle, and
 * onJoinResult then closes the screen or shows the error.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleJoinModelBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class CircleJoinModelActivity : BaseActivityNew() {

    private lateinit var binding: CircleJoinModelBinding

    private lateinit var viewModel: CircleViewModel

    private var circleBean: CircleBean? = null

    /**
     * 0 免费
     * 1 费用
     */
    private var payType = 0

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = CircleJoinModelBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setupRootLayout(binding.llRoot)
        viewModel = CircleViewModel()
        // updateResult carries the reply to updateCircle, and observing it with this activity as
        // owner ties the callback to its lifecycle.
        viewModel.updateResult.observe(this, ::onJoinResult)
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.tvFree.setOnClickListener { onFreeJoinClick(it) }
        binding.tvPay.setOnClickListener { onPayJoinClick(it) }
        binding.tvSave.setOnClickListener { onSaveClick(it) }
        // Without the extra, onCreate returns here and setJoinMode is never called.
        circleBean = intent.getSerializableExtra("data") as CircleBean? ?: return
        // isMoney 2 marks an already paid circle, so its stored price is shown and paid mode is
        // selected.
        if (circleBean!!.isMoney == 2) {
            binding.etPrice.setText(circleBean!!.moneyNum)
            setJoinMode(1)
        } else {
            setJoinMode(0)
        }
    }

    private fun onJoinResult(wrapperBean: WrapperBean<*>) {
        hideLoading()
        if (wrapperBean.code == 0) {
            // Code 0 means success, and subscribers receive the bean as it was changed in
            // onSaveClick.
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            finish()
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFreeJoinClick(view: View) {
        // A paid circle cannot switch back to free, while paid mode can always be chosen.
        if (circleBean!!.isMoney == 2) {
            ToastUtils.showToast("当前为付费圈不可修改圈子类型")
            return
        }
        setJoinMode(0)
    }

    private fun onPayJoinClick(view: View) {
        setJoinMode(1)
    }

    private fun onSaveClick(view: View) {
        // Free mode sends nothing, so the circle keeps its current settings.
        if (payType == 0) {
            finish()
            return
        }
        showLoading()
        // The price is the trimmed input, so " 9.9 " becomes "9.9", and cycleNum is fixed at 1.
        circleBean?.run {
            isMoney = 2
            cycleNum = 1
            moneyNum = binding.etPrice.text.toString().trim()
        }
        viewModel.updateCircle(circleBean!!)
    }

    @SuppressLint("SetTextI18n")
    private fun setJoinMode(payType: Int) {
        this.payType = payType
        if (payType == 0) {
            binding.llPay.visibility = View.GONE
            binding.tvFree.text = "免费加入圈子"
            binding.tvPay.text = ""
            binding.tvFree.setTypeface(null, Typeface.BOLD)
            binding.tvPay.setTypeface(null, Typeface.NORMAL)
        } else {
            binding.llPay.visibility = View.VISIBLE
            binding.tvFree.text = ""
            binding.tvPay.text = "付费加入圈子"
            binding.tvFree.setTypeface(null, Typeface.NORMAL)
            binding.tvPay.setTypeface(null, Typeface.BOLD)
        }
    }

    companion object {
    }

}
