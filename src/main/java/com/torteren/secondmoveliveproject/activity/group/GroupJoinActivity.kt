/*
 * Shows a group's join screen and lets the user join it either free or by paying through Alipay or
 * WeChat. onCreate reads the intent extras and asks GroupViewModel for the group info; each result
 * arrives through one of the view model's LiveData and goes to a matching handle method.
 * handleGroupInfoLoaded either sends an existing member straight to group chat, or fills the page,
 * posts the preview request and works out isFree. onJoinClick then posts a free or paid join
 * request, depending on isFree and the selected payment row. A successful payment, from Alipay via
 * mHandler or from WeChat via the EventBus WxPayEvent, reloads the group info and posts
 * CircleRefreshListEvent.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.GroupSignAdapter
import com.torteren.secondmoveliveproject.adapter.group.GroupUserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.databinding.GroupJoinBinding
import com.torteren.secondmoveliveproject.utils.AlipayResult
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel.ApplyFreeJoinCallback
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel.ApplyPayJoinCallback
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel.GroupPreviewCallback
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupJoinActivity : BaseActivityNew() {
    private lateinit var binding: GroupJoinBinding
    private lateinit var groupVM: GroupViewModel
    /**
     * Null until the first successful group-info response; every click handler and payment
     * callback checks it before using the group's ids.
     */
    private var groupInfo: GroupInfoBean? = null
    /**
     * Read from the "circle_from" extra; when true, a group member stays on this screen instead of
     * being sent to the group chat.
     */
    private var fromCircle = false
    private lateinit var userAdapter: GroupUserAdapter
    private lateinit var signAdapter: GroupSignAdapter
    private lateinit var circleVM: CircleViewModel
    private var wxPayHelper: WxPayHelper? = null
    /**
     * Set by handleGroupInfoLoaded and read by onJoinClick to choose the free or the paid join
     * request.
     */
    private var isFree = false
    /**
     * Read from the "circle_role" extra; only the value 2 is tested, and it hides both the quit
     * row and the pay row.
     */
    private var role = 0
    /**
     * Sent as the preview request's page; while it is 1, each preview response replaces the
     * sign-in list instead of adding to it.
     */
    private var page = 1

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * messages sent from the Alipay worker thread are handled on the main thread.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val result = AlipayResult(
                        msg.obj as Map<String?, String?>
                    )
                    // Any status other than "9000" goes to the failure branch, which logs the
                    // whole result and shows a toast.
                    if (TextUtils.equals(result.resultStatus, "9000")) {
                        groupInfo?.let {
                            // Reloads the group info with shortId, as WxPayEvent does, so the page
                            // is rebuilt from fresh data once payment succeeds.
                            groupVM.fetchGroupInfo(it.shortId)
                            EventBus.getDefault()
                                .post(CircleRefreshListEvent(it.id.toString()))
                        }
                    } else {
                        Log.e("===支付失败===", "==$result")
                        ToastUtil.toastLongMessage("支付失败")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarPadding(binding.clEnter)
        // Registration makes WxPayEvent receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        binding.apply {
            // Alipay starts selected, so a priced group can be paid without the user first tapping
            // a payment row.
            ivZfb.isSelected = true
        }
        wxPayHelper = WxPayHelper(this)
        circleVM = CircleViewModel()
        groupVM = GroupViewModel()
        // The observers are attached before fetchGroupInfo runs at the end of onCreate, so the
        // first response already has a handler.
        groupVM.previewLiveData.observe(this) { bean -> handlePreviewLoaded(bean) }
        groupVM.groupInfoLiveData.observe(this) { bean -> handleGroupInfoLoaded(bean) }
        groupVM.payResultLiveData.observe(this) { bean -> handlePayResult(bean) }
        groupVM.joinResultLiveData.observe(this) { bean -> handleJoinResult(bean) }
        groupVM.quitResultLiveData.observe(this) { bean -> handleQuitResult(bean) }
        binding.apply {
            ivBack.setOnClickListener { onBackClick(it) }
            tvSave.setOnClickListener { onJoinClick(it) }
            llZfb.setOnClickListener { selectAlipayPay(it) }
            llWchat.setOnClickListener { selectWechatPay(it) }
            llQuit.setOnClickListener { onQuitClick(it) }
        }
        userAdapter = GroupUserAdapter()
        binding.rvUser.adapter = userAdapter
        // Five user avatars per grid row.
        binding.rvUser.layoutManager = GridLayoutManager(this, 5)
        signAdapter = GroupSignAdapter(this)
        binding.rvSign.adapter = signAdapter
        binding.rvSign.layoutManager = LinearLayoutManager(this)
        fromCircle = intent.getBooleanExtra("circle_from", false)
        role = intent.getIntExtra("circle_role", 0)
        // With no "circle_id" extra, onCreate returns after setup without requesting anything, and
        // the page stays empty.
        val circleId = intent.getStringExtra("circle_id") ?: return
        groupVM.fetchGroupInfo(circleId)
    }

    private fun handlePreviewLoaded(bean: WrapperBean<GroupPreviewBean>) {
        if (bean.code != 0) {
            ToastUtils.showToast(bean.msg)
            return
        }
        // Only users whose onlinestatus is 1 are shown; they replace what the adapter held.
        userAdapter.list.clear()
        userAdapter.list.addAll(bean.data.allGroupUser.filter { it.onlinestatus == 1 })
        userAdapter.notifyDataSetChanged()
        bean.data.rongMinGroupJackpot?.let {
            // taskType 1 and 3 each have their own label; every other value, including null-free
            // defaults such as 2, shows the third label.
            binding.tvModel.text = when (it.taskType) {
                1 -> "发布图文帖子"
                3 -> "发布语音帖子"
                else -> "发布视频帖子"
            }
            binding.tvBrowserNum.text = it.visitNum.toString()
            binding.tvSignInNum.text = it.signinNum.toString()
            binding.tvOnlienNum.text = it.onlineNum.toString()
            binding.tvDiamond.text = it.surplusDia.toString()
            if (UserManager.getUserInfo(this).data.sex == 2) {
                binding.tvPrizePool.text = it.woManDia.toString()
            } else {
                binding.tvPrizePool.text = it.manDia.toString()
            }
            // The bar's maximum is the remaining plus the received diamonds; for example
            // surplusDia 30 and receiveDia 70 give max 100 and progress 30.
            binding.pbDiamond.max = it.surplusDia + it.receiveDia
            binding.pbDiamond.progress = it.surplusDia
        }
        if (page == 1) {
            signAdapter.list.clear()
        }
        signAdapter.list.addAll(bean.data.signInList)
        signAdapter.notifyDataSetChanged()
    }

    private fun handleGroupInfoLoaded(bean: WrapperBean<GroupInfoBean>) {
        if (bean.code != 0) {
            ToastUtils.showToast(bean.msg)
            return
        }
        groupInfo = bean.data
        // Stops when the response succeeded but carried no data, so the !! uses below cannot fail.
        groupInfo ?: return
        // When the screen is opened from a circle, a member is never redirected; role 2 hides both
        // rows, and otherwise a member (isJoin 2) sees only the quit row. A non-member keeps the
        // layout's default visibility.
        if (fromCircle) {
            if (role == 2) {
                binding.llQuit.visibility = View.GONE
                binding.llPay.visibility = View.GONE
            } else if (groupInfo!!.isJoin == 2) {
                binding.llQuit.visibility = View.VISIBLE
                binding.llPay.visibility = View.GONE
            }
        } else {
            // Already a member: open the group chat directly
            if (groupInfo!!.isJoin == 2) {
                // Saves this group's shortId in the stored user info only if none is set there
                // yet; an existing value is kept.
                val societyShortId = UserManager.getUserInfo(this).data.societyShortId
                if (societyShortId.isNullOrBlank()) {
                    val loginBean = UserManager.getUserInfo(this)
                    loginBean.data.societyShortId = groupInfo!!.shortId
                    UserManager.saveUserInfo(this, loginBean)
                }
                // RESULT_OK tells the caller the user is already a member; the chat is opened
                // after finish with chatType 2, the group id, name and head image.
                setResult(RESULT_OK)
                finish()
                val bundle = Bundle()
                bundle.putInt("chatType", 2)
                bundle.putString("chatId", groupInfo!!.id.toString())
                bundle.putString("chatName", groupInfo!!.minGroupName)
                bundle.putString("faceUrl", groupInfo!!.groupHeads)
                TUICore.startActivity("GroupChatActivity", bundle)
                return
            }
        }
        // For a page that stays open, the preview request asks for one page of 10 items for this
        // user and group.
        val map = hashMapOf<String, Any>()
        map["userId"] = UserManager.getUserInfo(this).data.id.toString()
        map["societyId"] = groupInfo!!.id.toString()
        map["page"] =  page
        map["pageSize"] =  10
        EasyHttp.post(BaseNetWorkAllApi.GROUP_PREVIEW_DETAIL)
            .upJson(Gson().toJson(map))
            .execute(GroupPreviewCallback(groupVM))
        ImageLoader.loadImage(groupInfo!!.groupHeads, binding.ivCover)
        binding.tvIntro.text = groupInfo!!.content
        binding.tvTitle.text = groupInfo!!.minGroupName
        binding.tvCircleId.text = "ID: " + groupInfo!!.shortId
        // isMoney 1 always makes the group free; otherwise the price field for the user's sex
        // decides, and a sex other than 1 or 2 also counts as free.
        isFree = if (groupInfo!!.isMoney == 1) {
            true
        } else if (UserManager.getUserInfo(this).data.sex == 1) {
            // Only a blank value or exactly "0" or "0.0" counts as free; for example "9.9" makes
            // the group paid and shows "9.9" in tvPrice.
            groupInfo!!.nanMoney.isNullOrBlank() || groupInfo!!.nanMoney == "0" || groupInfo!!.nanMoney == "0.0"
        } else if (UserManager.getUserInfo(this).data.sex == 2) {
            groupInfo!!.nvMoney.isNullOrBlank() || groupInfo!!.nvMoney == "0" || groupInfo!!.nvMoney == "0.0"
        } else {
            true
        }
        if (isFree) {
            binding.tvPrice.visibility = View.GONE
            binding.llEarnings.visibility = View.GONE
        } else {
            binding.tvPrice.visibility = View.VISIBLE
            binding.llEarnings.visibility = View.VISIBLE
            if (UserManager.getUserInfo(this).data.sex == 1) {
                binding.tvPrice.text = groupInfo!!.nanMoney
            } else {
                binding.tvPrice.text = groupInfo!!.nvMoney
            }
        }
    }

    private fun handlePayResult(bean: WrapperBean<*>) {
        if (bean.code != 0) {
            ToastUtils.showToast(bean.msg)
            return
        }
        try {
            val gson = Gson()
            // The branch follows the payment row selected when the response arrives, not when the
            // request was sent.
            if (!binding.ivZfb.isSelected) {
                val dataBean =
                    gson.fromJson(Gson().toJson(bean.data), WXPayBean.DataBean::class.java)
                // The response data is turned back into JSON and parsed as WXPayBean.DataBean, and
                // each field is passed to WxPayHelper as a String.
                wxPayHelper?.pay(
                    dataBean.partnerid + "",
                    dataBean.prepayid + "",
                    dataBean.packageX + "",
                    dataBean.noncestr + "",
                    dataBean.timestamp + "",
                    dataBean.sign + ""
                ) ?: return
            } else {
                if (binding.ivZfb.isSelected) {
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // and sends its result map to mHandler under SDK_PAY_FLAG.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@GroupJoinActivity)
                        val result = alipay.payV2(bean.data.toString(), true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    val payThread = Thread(payRunnable)
                    payThread.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    private fun handleJoinResult(bean: WrapperBean<*>) {
        // On success the screen closes right after requesting a reload and showing the applied
        // toast.
        if (bean.code == 0) {
            groupInfo?.let {
                groupVM.fetchGroupInfo(it.shortId)
            }
            ToastUtils.showToast("已申请加入店铺")
            finish()
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun handleQuitResult(bean: WrapperBean<*>) {
        // The server message is shown whether or not the quit succeeded; only success closes the
        // screen and posts QuitGroupEvent.
        ToastUtils.showToast(bean.msg)
        if (bean.code == 0) {
            finish()
            EventBus.getDefault().post(QuitGroupEvent())
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onJoinClick(view: View) {
        groupInfo ?: return
        if (isFree) {
            val map = hashMapOf<String, Any>()
            map["userId"] = UserManager.getUserInfo(BaseAppLication.getAppContext()).data.id
            map["shortId"] = groupInfo!!.shortId.toString()
            EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_FREE_JOIN)
                .upJson(Gson().toJson(map))
                .execute(ApplyFreeJoinCallback(groupVM))
        } else {
            // A paid join needs a payment row selected; the select methods always set one row and
            // clear the other.
            if (!binding.ivZfb.isSelected && !binding.ivWchat.isSelected) {
                ToastUtils.showToast("请选择支付方式")
                return
            }
            val map = hashMapOf<String, Any>()
            map["userId"] = UserManager.getUserInfo(BaseAppLication.getAppContext()).data.id
            map["shortId"] = groupInfo!!.shortId.toString()
            // The type sent follows the selected row: 1 for Alipay, 2 for WeChat.
            map["type"] = if (binding.ivZfb.isSelected) 1 else 2
            EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_PAY_JOIN)
                .upJson(Gson().toJson(map))
                .execute(ApplyPayJoinCallback(groupVM))
        }
    }

    private fun selectWechatPay(view: View) {
        binding.apply {
            ivZfb.isSelected = false
            ivWchat.isSelected = true
        }
    }

    private fun selectAlipayPay(view: View) {
        binding.apply {
            ivZfb.isSelected = true
            ivWchat.isSelected = false
        }
    }

    private fun onQuitClick(view: View) {
        if (groupInfo != null) {
            groupVM.quitGroup(groupInfo!!.id.toString())
        }
    }

    /**
     * Called on the main thread when a WeChat payment result is posted; a successful result
     * refreshes the page and the circle list, as the Alipay handler does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            groupInfo?.let {
                groupVM.fetchGroupInfo(it.shortId)
                EventBus.getDefault().post(CircleRefreshListEvent(it.id.toString()))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The what code that marks Alipay result messages for mHandler.
         */
        private const val SDK_PAY_FLAG = 10001
    }
}
