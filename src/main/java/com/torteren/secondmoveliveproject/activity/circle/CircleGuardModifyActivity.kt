/*
 * Edits a circle's guard billing: the on/off state plus monthly, yearly and permanent prices.
 * onCreate reads a CircleBean from the "data" extra and fills the switch and price fields from it.
 * onSwitchClick flips the local guardState. onSaveClick copies the inputs back into the same bean
 * and posts them as JSON, handing a ModifyCallback to the view model. The result comes back
 * through guardModifyLiveData, and on code 0 the edited bean is broadcast on EventBus before the
 * screen closes.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleGuardModifyBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus

/**
 * desc   : 守护计费修改
 */
class CircleGuardModifyActivity : BaseActivityNew() {

    private lateinit var binding: ActivityCircleGuardModifyBinding
    private lateinit var viewModel: CircleViewModel
    private var circleBean: CircleBean? = null
    /**
     * 1 shows the open switch drawable, and any other value shows the closed one.
     */
    private var guardState = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setRootLayout(binding.llRoot)

        viewModel = CircleViewModel()
        // Registered before any save can run, so every result posted to guardModifyLiveData for
        // this screen reaches handleModifyResult.
        viewModel.guardModifyLiveData.observe(this) {
            handleModifyResult(it)
        }


        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.ivGuard.setOnClickListener {
            onSwitchClick(it)
        }
        binding.tvSave.setOnClickListener {
            onSaveClick(it)
        }

        // With no extra the method returns early, leaving circleBean null, guardState at 1 and the
        // price fields empty.
        val obj = intent.getSerializableExtra("data") ?: return
        circleBean = obj as CircleBean
        guardState = circleBean!!.guardState
        if (guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
        binding.etPriceMonth.setText(circleBean!!.vipMonth)
        binding.etPriceYear.setText(circleBean!!.vipYear)
        binding.etPriceForever.setText(circleBean!!.vipEternity)
    }

    private fun handleModifyResult(wrapperBean: WrapperBean<*>) {
        hideLoading()
        if (wrapperBean.code == 0) {
            // Posts the same bean instance that onSaveClick already changed, so subscribers
            // receive the new state and prices.
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            ToastUtils.show("修改成功")
            finish()
        } else {
            ToastUtils.show(wrapperBean.msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSwitchClick(view: View) {
        // Toggles between 1 and 2: 1 becomes 2 and 2 becomes 1, and any other starting value
        // becomes 1.
        guardState = if (guardState == 1) {
            2
        } else {
            1
        }
        if (guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
    }

    private fun onSaveClick(view: View) {

        val priceMonth = binding.etPriceMonth.text.toString().trim()
        val priceYear = binding.etPriceYear.text.toString().trim()
        val priceForever = binding.etPriceForever.text.toString().trim()
        //临时修改  保存中间量
        circleBean?.let {
            it.guardState = guardState
            it.vipYear = priceYear
            it.vipMonth = priceMonth
            it.vipEternity = priceForever
        }

        val groupId = circleBean!!.id.toString()
        val userId = UserManager.getInstance(this).getData().id.toString()

        // guardState goes in as an Int, while the ids and prices go in as trimmed strings.
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        map["userId"] = userId
        map["guardState"] = guardState
        map["vipMonth"] = priceMonth
        map["vipYear"] = priceYear
        map["vipEternity"] = priceForever

        // The callback gets the viewModel whose guardModifyLiveData is observed in onCreate.
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY)
            .upJson(Gson().toJson(map))
            .execute(CircleViewModel.ModifyCallback(viewModel))
    }

}
