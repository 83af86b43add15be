/*
 * Shows a circle's settings page from the CircleBean passed in the intent extra "data", letting
 * the user open sub-screens, share the circle, quit or dissolve it, and for role 2 see income
 * statistics. onCreate registers observers and click listeners first, then reads the bean, sends
 * the statistics request through EasyHttp with a callback that feeds circle2VM.statistics, and
 * finally calls updateUi. updateUi and updateVisibility fill in texts and show or hide rows from
 * circleBean and the logged-in user. They run again whenever a CircleInfoChangeEvent arrives on
 * the main thread. A successful quit or dissolve posts a CircleQuitEvent and closes the page.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.StatisticsAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.CircleSettingBinding
import com.torteren.secondmoveliveproject.dialog.InviteDialog
import com.torteren.secondmoveliveproject.dialog.circle.SetMoreDialog
import com.torteren.secondmoveliveproject.dialog.circle.VerifyCodeDialog
import com.torteren.secondmoveliveproject.viewmodel.Circle2ViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleDetailSettingActivity : BaseActivityNew() {

    private lateinit var binding: CircleSettingBinding
    /**
     * Null until the intent extra is read near the end of onCreate; most listeners dereference it
     * with !!, so they expect a bean to have been passed in.
     */
    private var circleBean: CircleBean? = null
    private lateinit var viewModel: CircleViewModel
    private lateinit var circle2VM: Circle2ViewModel
    private lateinit var adapter: StatisticsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)
        // Pairs with the unregister in onDestroy; without this registration messageEvent never
        // receives CircleInfoChangeEvent.
        EventBus.getDefault().register(this)

        circle2VM = Circle2ViewModel()
        viewModel = CircleViewModel()

        // Serves both quit and dissolve requests, since both go through requestQuit; code 0 posts
        // the circle id with true and closes the page, and any other code only shows the server
        // message.
        viewModel.quitResult.observe(this) {
            if (it.code == 0) {
                EventBus.getDefault().post(CircleQuitEvent(circleBean!!.id, true))
                finish()
            } else {
                ToastUtils.show(it.msg.toString())
            }
        }

        // Rebuilds the whole list on each response: clearing first keeps a repeated response from
        // appending a second set of ten tiles, and any missing figure shows as "0". With the
        // 3-column grid set below, ten tiles fill four rows (3 + 3 + 3 + 1).
        circle2VM.statistics.observe(this) {
            if (it.code == 0) {
                val beanNew = it.data
                adapter.list.clear()
                adapter.list.add(StatisticsAdapter.Bean("全部付费用户", beanNew.allPayUser ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计总收入", beanNew.allMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计守护收入", beanNew.allGuardMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计付费相册收入", beanNew.allTrendsMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计解锁微信收入", beanNew.allWechatMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计会员提成", beanNew.allVipMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计钻石提成", beanNew.allDiaMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("累计进他人圈提成", beanNew.allJoinOtherMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("昨日收入", beanNew.yesterdayMoney ?: "0"))
                adapter.list.add(StatisticsAdapter.Bean("过去七日收入", beanNew.sevenDayMoney ?: "0"))
                adapter.notifyDataSetChanged()
            } else {
                ToastUtils.show(it.msg.toString())
            }
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.ivModifyInfo.setOnClickListener {
            startActivity(Intent(this, CircleModifyProfileActivity::class.java)
                .putExtra("data", circleBean))
        }
        binding.llOrder.setOnClickListener {
            startActivity(
                Intent(this, CircleOrderActivity::class.java)
                    .putExtra("data", circleBean))
        }
        binding.llMember.setOnClickListener {
            startActivity(
                Intent(this, CircleMemberActivity::class.java)
                    .putExtra("data", circleBean))
        }
        binding.ivMore.setOnClickListener {
            val dialog = SetMoreDialog(this)
            // The single action's label depends on ownership: when circleBean.userId equals the
            // logged-in user's id it reads as dissolve, otherwise as quit.
            if (circleBean!!.userId == UserManager.getUserInfo(this).data.id) {
                dialog.binding.tvAction.text = "解散该圈子"
            } else {
                dialog.binding.tvAction.text = "退出该圈子"
            }
            // The handler branches on the label text itself, so these strings must match exactly
            // the ones set above. Dissolving first asks for a code in VerifyCodeDialog, while
            // quitting sends the request at once with a null code.
            dialog.binding.tvAction.setOnClickListener {
                if (dialog.binding.tvAction.text.toString().trim() == "解散该圈子") {
                    val verifyDialog = VerifyCodeDialog(this)
                    verifyDialog.binding.btnConfirm.setOnClickListener {
                        val code = verifyDialog.binding.etVerifyCode.text.toString().trim()
                        // A blank code leaves the dialog open and shows a toast. Only a non-blank
                        // code is sent, after which the dialog is dismissed; the outcome arrives
                        // later through quitResult.
                        if (code.isBlank()) {
                            ToastUtils.show("请输入验证码")
                            return@setOnClickListener
                        }
                        viewModel.requestQuit(
                            circleBean?.id.toString(),
                            UserManager.getUserInfo(this).data.id.toString(),
                            code
                        )
                        verifyDialog.dialog.dismiss()
                    }
                    verifyDialog.dialog.show()
                }
                if (dialog.binding.tvAction.text.toString().trim() == "退出该圈子") {
                    viewModel.requestQuit(
                        circleBean?.id.toString(),
                        UserManager.getUserInfo(this).data.id.toString(),
                        null
                    )
                }
            }
            dialog.dialog.show()
        }
        binding.llWx.setOnClickListener {
            startActivity(
                Intent(this, CircleWChatSetActivity::class.java)
                    .putExtra("data", circleBean))
        }
        binding.llManager.setOnClickListener {
            startActivity(
                Intent(this, CircleManageActivity::class.java)
                    .putExtra("data", circleBean))
        }
        // The invite dialog gets the bean, a title built from the owner's nick, and the circle
        // content, or a fixed default line when the content is null or blank.
        binding.tvShare.setOnClickListener {
            val dialog = InviteDialog(this)
            dialog.circleBean = circleBean
            dialog.binding.llContent.visibility = View.VISIBLE
            dialog.setTitle(circleBean!!.userNick + "邀请你加入圈子")
            if (circleBean != null) {
                if (circleBean!!.content == null || circleBean!!.content.isBlank()) {
                    dialog.setContent("圈主太心急，忘了介绍圈子~")
                } else {
                    dialog.setContent(circleBean!!.content.toString())
                }
            } else {
                dialog.setContent("圈主太心急，忘了介绍圈子~")
            }
            dialog.dialog.show()
        }

        binding.llSignIn.setOnClickListener {
            startActivity(
                Intent(this, CircleSignInSettingActivity::class.java)
                    .putExtra("data", circleBean))
        }

        adapter = StatisticsAdapter()
        binding.rvStatistics.adapter = adapter
        // The statistics observer above writes into adapter, so the adapter is created here,
        // before the statistics request below is sent.
        binding.rvStatistics.layoutManager = GridLayoutManager(this, 3)

        // 接收传入的圈子数据，role 为 2 时请求统计数据
        val intentData = intent.getSerializableExtra("data")
        if (intentData != null) {
            circleBean = intentData as CircleBean
            // Only role 2 requests statistics. userId and groupId are sent as a JSON body, and
            // StatisticsCallback hands the reply to circle2VM, whose statistics LiveData the
            // observer above renders.
            if (circleBean!!.role == 2) {
                val map = HashMap<String, Any>()
                map["userId"] = UserManager.getUserInfo(this).data.id
                map["groupId"] = circleBean!!.id
                EasyHttp.post(BaseNetWorkAllApi.CIRCLE_STATISTICS)
                    .upJson(Gson().toJson(map))
                    .execute(Circle2ViewModel.StatisticsCallback(circle2VM))
            }
        }

        // Runs after circleBean is set; if no extra was passed, updateUi returns at once and the
        // layout keeps its defaults.
        updateUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun updateUi() {
        // Takes a non-null local copy, so the rest of the method reads data without null checks.
        val data = circleBean ?: return

        // 封面
        ImageLoader.load(data.groupHeads, binding.ivCover)
        binding.tvTitle.text = data.minGroupName
        binding.tvCircleId.text = "ID: ${data.shortId}"

        // 根据角色显示对应控件
        updateVisibility()

        // 添加时间
        if (data.userId == UserManager.getUserInfo(this).data.id) {
            // Keeps only the text before the first space of createTime, which drops a time part
            // that follows a date; the expiration line below cuts joinTime the same way.
            binding.tvAddTime.text = data.createTime.split(" ")[0] + "创建此圈子"
        } else if (data.isMoney == 1) {
            binding.tvAddTime.text = "免费加入圈子"
        } else {
            binding.tvAddTime.text = "付费加入圈子"
            // cycleNum 1 gives the one-month label and 2 the one-year label; any other value,
            // including 0, gives the permanent label. The expiration then reads join date, "-",
            // label.
            val cycleTime = when {
                data.cycleNum == 1 -> "一个月"
                data.cycleNum == 2 -> "一年"
                else -> "永久"
            }
            binding.tvExpiration.text = data.joinTime.split(" ")[0] + "-" + cycleTime
        }

        // 自己的信息
        val selfBean = UserManager.getUserInfo(this).data
        ImageLoader.load(selfBean.pic, binding.ivAvatar)
        binding.tvNick.text = selfBean.nick

        // 圈子成员数
        binding.tvMemberCount.text = data.userNum.toString()

        // 微信设置
        binding.tvWxSet.text = if (data.isLookWechat == 1) "显示" else "不显示"

        // 邀请按钮
        if (circleBean!!.isShare == 1) {
            binding.tvShare.visibility = View.VISIBLE
        } else {
            binding.tvShare.visibility = View.GONE
        }
    }

    private fun updateVisibility() {
        // Each role only overrides some rows and keeps layout defaults for the rest; a role
        // outside 1–4 changes nothing here.
        when (circleBean!!.role) {
            1 -> {
                binding.llMember.visibility = View.GONE
                binding.vManager.visibility = View.GONE
                binding.llManager.visibility = View.GONE
                binding.vStatistics.visibility = View.GONE
                binding.vWx.visibility = View.GONE
                binding.llWx.visibility = View.GONE
                binding.vReceive.visibility = View.GONE
                binding.llQuestion.visibility = View.GONE
                binding.ivModifyInfo.visibility = View.GONE
            }
            2 -> {
                binding.llOrder.visibility = View.VISIBLE
                binding.vOrder.visibility = View.VISIBLE
                // 统计数据在 onCreate 中已请求
                binding.llSignIn.visibility = View.VISIBLE
                binding.llStatistics.visibility = View.VISIBLE
            }
            3 -> {
                binding.vWx.visibility = View.GONE
                binding.llWx.visibility = View.GONE
            }
            4 -> {
                binding.vWx.visibility = View.GONE
                binding.llWx.visibility = View.GONE
                binding.llOrder.visibility = View.VISIBLE
                binding.vOrder.visibility = View.VISIBLE
            }
        }

        // sex 不为 2 时隐藏微信设置
        if (UserManager.getUserInfo(this).data.sex != 2) {
            binding.vWx.visibility = View.GONE
            binding.llWx.visibility = View.GONE
        }
    }

    /**
     * Delivered on the main thread, so updateUi can touch views directly. The new bean replaces
     * the old one and the page is redrawn, but statistics are not requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        circleBean = event.bean
        updateUi()
    }
}
