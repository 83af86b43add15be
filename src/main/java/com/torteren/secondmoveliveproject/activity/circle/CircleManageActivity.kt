/*
 * Shows the management settings for one circle and pushes each change to the server. onCreate
 * builds the binding by hand, reads a CircleBean from the "data" extra, draws four on/off switches
 * and shows or hides rows by the bean's role. A switch tap flips one flag on the shared
 * circleBean, records which one in pendingAction and sends the whole bean through
 * CircleViewModel.updateCircle. handleUpdateResult then either broadcasts the change or flips the
 * flag back, and redraws the switches. The activity is registered on EventBus from onCreate to
 * onDestroy and listens for CircleInfoChangeEvent, which it also posts itself.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleManageBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleManageActivity : BaseActivityNew() {
    /**
     * Every updateCircle call reports its outcome through resultLiveData, which is routed to
     * handleUpdateResult.
     */
    private lateinit var viewModel: CircleViewModel
    /**
     * Null until the "data" extra is read. Every toggle changes this same object in place; the
     * switch handlers do nothing while it is null.
     */
    private var circleBean: CircleBean? = null
    /**
     * Records which flag the last request changed: 1 share, 2 explicit, 3 online look, 4 sign
     * look. handleUpdateResult reads it only on failure, and it is never set back to -1, so it
     * keeps the last tapped switch.
     */
    private  var pendingAction = -1 // -1表示没有待处理的操作
    private lateinit var binding: CircleManageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载布局并逐个查找必需的控件，缺失时抛出异常
        val root = layoutInflater.inflate(R.layout.activity_circle_manage, null, false)
        val ivBack = root.findViewById<ImageView>(R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_back))
        val ivOnline = root.findViewById<ImageView>(R.id.iv_online)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_online))
        val ivShareDynamic = root.findViewById<ImageView>(R.id.iv_share_dynamic)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_share_dynamic))
        val ivShow = root.findViewById<ImageView>(R.id.iv_show)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_show))
        val ivSignIn = root.findViewById<ImageView>(R.id.iv_sign_in)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_sign_in))
        val llGuard = root.findViewById<LinearLayout>(R.id.ll_guard)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_guard))
        val llJoinModel = root.findViewById<LinearLayout>(R.id.ll_join_model)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_join_model))
        val llNotice = root.findViewById<LinearLayout>(R.id.ll_notice)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_notice))
        val llOnline = root.findViewById<LinearLayout>(R.id.ll_online)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_online))
        val llPermission = root.findViewById<LinearLayout>(R.id.ll_permission)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_permission))
        val llRoot = root.findViewById<RelativeLayout>(R.id.ll_root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_root))
        val llShareDynamic = root.findViewById<LinearLayout>(R.id.ll_share_dynamic)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_share_dynamic))
        val llShow = root.findViewById<LinearLayout>(R.id.ll_show)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_show))
        val llSignIn = root.findViewById<LinearLayout>(R.id.ll_sign_in)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_sign_in))
        val tvJoinModel = root.findViewById<TextView>(R.id.tv_join_model)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_join_model))
        val vGuard = root.findViewById<View>(R.id.v_guard)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_guard))
        val vJoinModel = root.findViewById<View>(R.id.v_join_model)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_join_model))
        val vNotice = root.findViewById<View>(R.id.v_notice)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_notice))
        val vOnline = root.findViewById<View>(R.id.v_online)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_online))
        val vShare = root.findViewById<View>(R.id.v_share)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_share))
        val vShow = root.findViewById<View>(R.id.v_show)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_show))
        val vSignIn = root.findViewById<View>(R.id.v_sign_in)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.v_sign_in))
        // The arguments must follow the parameter order of the CircleManageBinding constructor.
        // The cast requires the inflated layout's root to be a LinearLayout, or a
        // ClassCastException is thrown.
        binding = CircleManageBinding(root as LinearLayout, ivBack, ivOnline, ivShareDynamic, ivShow, ivSignIn,
            llGuard, llJoinModel, llNotice, llOnline, llPermission, llRoot, llShareDynamic, llShow, llSignIn,
            tvJoinModel, vGuard, vJoinModel, vNotice, vOnline, vShare, vShow, vSignIn)
        setContentView(binding.rootView)
        initRootLayout(binding.rootLayout)

        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this)

        viewModel = CircleViewModel()

        // Tied to this activity's lifecycle, so results are delivered to handleUpdateResult only
        // while the screen is active.
        viewModel.resultLiveData.observe(this){
            handleUpdateResult(it)
        }
        // Listeners are attached before the extra is read, so they exist even when setup stops
        // early.
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.llNotice.setOnClickListener {
            onNoticeClicked(it)
        }
        binding.ivShareDynamic.setOnClickListener {
            onShareToggled(it)
        }
        binding.ivShow.setOnClickListener {
            onExplicitToggled(it)
        }
        binding.ivOnline.setOnClickListener {
            onOnlineLookToggled(it)
        }
        binding.ivSignIn.setOnClickListener {
            onSignLookToggled(it)
        }
        binding.llJoinModel.setOnClickListener {
            onJoinModelClicked(it)
        }
        binding.llPermission.setOnClickListener {
            onPermissionsClicked(it)
        }
        binding.llGuard.setOnClickListener {
            onGuardClicked(it)
        }

        // Without a "data" extra, setup ends here and the views keep their layout defaults. The
        // cast is unchecked and throws if the extra is not a CircleBean.
        val extra = intent.getSerializableExtra("data")?:return
        circleBean = extra as CircleBean

        // Only isMoney == 2 gives the paid label; any other value, including 0, reads as free
        // join.
        binding.tvJoinModel.text = if (circleBean!!.isMoney == 2) "付费加入" else "免费加入"
        // A value of 1 shows the open icon; any other value shows the closed one.
        if (circleBean!!.isShare == 1) {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        }
        if (circleBean!!.isExplicit == 1) {
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        }
        if (circleBean!!.isOnlineLook == 1) {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        }
        if (circleBean!!.isSignLook == 1) {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }

        //设置页面显示内容
        if (circleBean!!.role != 3) {
            binding.llJoinModel.visibility = View.VISIBLE
            binding.vJoinModel.visibility = View.VISIBLE
            binding.llShow.visibility = View.VISIBLE
            binding.vShow.visibility = View.VISIBLE
        }
        if (circleBean!!.role == 2) {
            binding.vOnline.visibility = View.VISIBLE
            binding.llOnline.visibility = View.VISIBLE
            binding.vSignIn.visibility = View.VISIBLE
            binding.llSignIn.visibility = View.VISIBLE
        }
        if (circleBean!!.role == 3) {
            binding.llNotice.visibility = View.GONE
            binding.vNotice.visibility = View.GONE
            binding.llShareDynamic.visibility = View.GONE
            binding.vShare.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The switch icons are not changed at tap time; they change only here, once the server has
     * answered.
     */
    private fun handleUpdateResult(bean: WrapperBean<*>) {
        hideLoading()
        if (bean.code == 0) {
            // This activity is itself subscribed, so messageEvent also runs and refreshes the join
            // label from the same bean.
            EventBus.getDefault().post(CircleInfoChangeEvent(circleBean))
            ToastUtils.showToast("修改成功")
        }else{
            // 如果修改失败，将修改的值恢复为原来的值
            when (pendingAction) {
                1 -> circleBean!!.isShare = if (circleBean!!.isShare == 1) 2 else 1
                2 -> circleBean!!.isExplicit = if (circleBean!!.isExplicit == 1) 2 else 1
                3 -> circleBean!!.isOnlineLook = if (circleBean!!.isOnlineLook == 1) 0 else 1
                4 -> circleBean!!.isSignLook = if (circleBean!!.isSignLook == 1) 0 else 1
            }
            // Shows the server's own error text.
            ToastUtils.showToast(bean.msg)
        }
        // All four switches are redrawn rather than just the changed one, so the icons always
        // mirror the bean after a success or a revert.
        if (circleBean!!.isShare == 1) {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        }

        if (circleBean!!.isExplicit == 1) {
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        }
        if (circleBean!!.isOnlineLook == 1) {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        }
        if (circleBean!!.isSignLook == 1) {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onNoticeClicked(view: View) {
        // The target screen receives the bean under the same "data" key that onCreate reads.
        startActivity(Intent(this@CircleManageActivity, CircleNoticeActivity::class.java)
            .putExtra("data",circleBean)
        )
    }

    private fun onShareToggled(view: View) {
        circleBean ?: return
        // Set before the request so that a failed result knows which flag to undo.
        pendingAction = 1
        // The flip happens before sending because updateCircle takes the whole bean, so the
        // request carries the new value. Share alternates between 1 and 2: 1 becomes 2 and 2
        // becomes 1.
        circleBean!!.isShare = if (circleBean!!.isShare == 1) 2 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }

    private fun onExplicitToggled(view: View) {
        circleBean ?: return
        pendingAction = 2
        // Works like the share toggle; explicit also alternates between 1 and 2.
        circleBean!!.isExplicit = if (circleBean!!.isExplicit == 1) 2 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }

    private fun onOnlineLookToggled(view: View) {
        circleBean ?: return
        pendingAction = 3
        // Unlike share and explicit, the off value here is 0. The failure revert in
        // handleUpdateResult uses the same 1/0 pair.
        circleBean!!.isOnlineLook = if (circleBean!!.isOnlineLook == 1) 0 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }

    private fun onSignLookToggled(view: View) {
        circleBean ?: return
        pendingAction = 4
        // Also alternates between 1 and 0, matching case 4 of the revert.
        circleBean!!.isSignLook = if (circleBean!!.isSignLook == 1) 0 else 1
        showLoading()
        viewModel.updateCircle(circleBean!!)
    }

    private fun onJoinModelClicked(view: View) {
        // Join-mode changes made on that screen affect this one through messageEvent, which
        // rewrites tvJoinModel.
        startActivity(Intent(this@CircleManageActivity, CircleJoinModelActivity::class.java)
            .putExtra("data",circleBean))
    }

    private fun onPermissionsClicked(view: View) {
        startActivity(Intent(this@CircleManageActivity, CircleReleasePermissionsActivity::class.java)
            .putExtra("data",circleBean))
    }

    private fun onGuardClicked(view: View) {
        startActivity(Intent(this@CircleManageActivity, CircleGuardModifyActivity::class.java)
            .putExtra("data",circleBean))
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event:CircleInfoChangeEvent){
        // Replaces the working bean with the event's bean. A null bean is stored before the
        // return, and later toggles then do nothing.
        circleBean = event.bean
        if (circleBean == null) return
        // Only the join-mode label is refreshed here; the switch icons and row visibility are left
        // as they were.
        binding.tvJoinModel.text = if (circleBean!!.isMoney == 2) "付费加入" else "免费加入"
    }
}
