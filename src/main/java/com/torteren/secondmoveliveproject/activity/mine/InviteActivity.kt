/*
 * Runs an invite screen with a pair of gender tabs, a searchable paged list of invited users,
 * income totals, and buttons that open rule, share, account-binding and record dialogs. Every list
 * load goes through InvitePresenter.getInviteList with the current gender, search word and page.
 * The single observer on inviteData then either replaces the list and header values, when page is
 * 1, or appends rows for later pages. The inviteInfo field is filled only by a successful page-1
 * response, and the dialog buttons depend on it. The presenter is created before the first
 * requestList call at the end of onCreate.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.invite.InviteAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.databinding.InviteBinding
import com.torteren.secondmoveliveproject.dialog.invite.BindAuthDialog
import com.torteren.secondmoveliveproject.dialog.invite.BindEmailDialog
import com.torteren.secondmoveliveproject.dialog.invite.InviteExportDialog
import com.torteren.secondmoveliveproject.dialog.invite.InviteRuleDialog
import com.torteren.secondmoveliveproject.dialog.invite.InviteShareDialog
import com.torteren.secondmoveliveproject.presenter.InvitePresenter
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.RxRetrofitHttp.utils.DoubleUtils

class InviteActivity : BaseActivityNew() {
    private lateinit var binding: InviteBinding
    private lateinit var adapter: InviteAdapter
    private lateinit var viewModel:InvitePresenter
    private var inviteInfo:InviteBean?=null
    /**
     * Gender 1 goes with the left tab and 2 with the right tab; the value is passed as-is to
     * getInviteList.
     */
    private var gender = 1
    /**
     * Page numbers start at 1. This field is reset by requestList, raised by load-more, stepped
     * back by a failed later page, and read by the observer when each response arrives.
     */
    private var page = 1
    // The search word of the last requestList, which load-more keeps.
    private var word = ""

    //从第一页重新请求当前性别的列表
    private fun requestList(searchWord:String) {
        // Page is reset before the request because the observer checks page == 1 to decide whether
        // to clear the adapter and refresh the header info.
        page = 1
        word = searchWord
        viewModel.getInviteList(gender, searchWord, page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing FLAG_SECURE lets this window's content appear in screenshots and screen
        // recordings.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val root = layoutInflater.inflate(R.layout.activity_new_invite, null, false)
        //布局中缺少任一控件时，抛出带控件资源名的异常
        fun <T : View> findRequired(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The binding is built by hand from the inflated root, so the arguments must follow
        // InviteBinding's parameter order. A missing view ID fails here with its resource name.
        binding = InviteBinding(
            root as ConstraintLayout,
            findRequired<EditText>(R.id.et_search),
            findRequired<ImageView>(R.id.iv_back),
            findRequired<ImageView>(R.id.iv_bg),
            findRequired<ImageView>(R.id.iv_btn),
            findRequired<ImageView>(R.id.iv_rule),
            findRequired<LinearLayout>(R.id.ll_coin),
            findRequired<RelativeLayout>(R.id.ll_root),
            findRequired<RelativeLayout>(R.id.rl_binding),
            findRequired<RelativeLayout>(R.id.rl_left),
            findRequired<RelativeLayout>(R.id.rl_right),
            findRequired<RecyclerView>(R.id.rv_user),
            findRequired<SmartRefreshLayout>(R.id.sr_view),
            findRequired<TextView>(R.id.tv_coin),
            findRequired<TextView>(R.id.tv_coin_count),
            findRequired<TextView>(R.id.tv_coin_title),
            findRequired<TextView>(R.id.tv_now_coin),
            findRequired<TextView>(R.id.tv_now_coin_count),
            findRequired<TextView>(R.id.tv_now_coin_title),
            findRequired<TextView>(R.id.tv_record),
            findRequired<TextView>(R.id.tv_search),
            findRequired<View>(R.id.v_left),
            findRequired<View>(R.id.v_right)
        )
        setContentView(binding.rootView)

        setRootLayout(binding.llRoot)
        binding.rvUser.isNestedScrollingEnabled = true
        adapter = InviteAdapter()
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)

        // Switching tabs sets gender, swaps the highlighted background and underline, then reloads
        // from page 1 with an empty search word. Text left in etSearch is not applied to the new
        // tab's list.
        binding.rlLeft.setOnClickListener {
            gender = 1
            binding.rlRight.background=null
            binding.rlLeft.setBackgroundResource(R.drawable.shape_invite_topleft_tab)
            binding.vLeft.visibility=View.VISIBLE
            binding.vRight.visibility=View.GONE
            requestList("")
        }

        binding.rlRight.setOnClickListener {
            gender = 2
            binding.rlLeft.background=null
            binding.rlRight.setBackgroundResource(R.drawable.shape_invite_topright_tab)
            binding.vRight.visibility=View.VISIBLE
            binding.vLeft.visibility=View.GONE
            requestList("")
        }

        //点击查看规则（先取出规则文本的内容，点击之后在弹窗中显示）
        binding.ivRule.setOnClickListener {
            // inviteInfo stays null until the first successful page-1 response, so a tap before
            // then only shows a toast.
            if(null==inviteInfo){
                ToastUtils.showToast("获取规则失败")
                return@setOnClickListener
            }
            if(DoubleUtils.isFastDoubleClick())
            return@setOnClickListener
            val dialog = InviteRuleDialog(this)
            // The rule text comes from the latest page-1 response and is set before show, so the
            // dialog opens with its content.
            dialog.binding.tvContent.text = "${inviteInfo!!.ruleTxt}"
            dialog.dialog.show()
        }

        //点击显示邀请信息弹窗
        binding.ivBtn.setOnClickListener {
            if(null==inviteInfo){
                ToastUtils.showToast("获取信息失败")
                return@setOnClickListener
            }
            if(DoubleUtils.isFastDoubleClick())
                return@setOnClickListener
            val dialog=InviteShareDialog(this,inviteInfo!!)
            dialog.dialog.show()
        }

        //绑定账户（先判断是否有绑定权限，有的话弹出窗口）
        binding.rlBinding.setOnClickListener {
            if(DoubleUtils.isFastDoubleClick())
                return@setOnClickListener
            // Only bindAuth == 1 opens the dialog; the observer uses the same value to decide
            // whether rlBinding is visible at all.
            if(inviteInfo!!.bindAuth!=1){
                ToastUtils.showToast("暂无权限")
                return@setOnClickListener
            }
            val dialog=BindAuthDialog(this)
            dialog.listener = object :BindAuthDialog.BindAuthListener{
                // After a successful bind, the screen reloads from page 1 so the header and
                // inviteInfo reflect the new state.
                override fun onBindSuccess() {
                    requestList("")
                }
            }
            dialog.dialog.show()
        }

        //点击查看收益记录（必须是绑定过邮箱的才能）
        binding.tvRecord.setOnClickListener {
            if(null==inviteInfo){
                ToastUtils.showToast("获取信息失败")
                return@setOnClickListener
            }
            if(DoubleUtils.isFastDoubleClick())
                return@setOnClickListener
            // With no email on record, the bind-email dialog opens instead of the export dialog.
            // Its reload refreshes inviteInfo.email, so the next tap can reach the export dialog.
            if(inviteInfo!!.email.isNullOrEmpty()){
                val dialog=BindEmailDialog(this)
                dialog.listener = object : BindEmailDialog.BindEmailListener{
                    override fun onEmailBound() {
                        requestList("")
                    }
                }
                dialog.dialog.show()
                return@setOnClickListener
            }
            var dialog=InviteExportDialog(this)
            dialog.dialog.show()
        }

        binding.srView.setOnRefreshListener(OnRefreshListener {
            requestList("")
        })

        binding.srView.setOnLoadMoreListener(OnLoadMoreListener {
            // Load-more raises page before requesting. For example, after page 1 and two pulls,
            // the request asks for page 3 with the last search word.
            page += 1
            viewModel.getInviteList(gender, word, page)
        })

        binding.tvSearch.setOnClickListener {
            // Search trims the typed text and restarts at page 1, so an empty box sends the same
            // request as a pull-to-refresh.
            requestList(binding.etSearch.text.toString().trim())
        }


        viewModel=InvitePresenter()
        viewModel.inviteData.observe(this,{
            // Every response, success or failure, first ends the refresh and load-more of srView
            // before its code is checked.
            binding.srView.finishRefresh()
            binding.srView.finishLoadMore()

            when(it.code){
                0->{
                    // A page-1 success replaces inviteInfo, the income texts, the visibility of
                    // rlBinding and tvRecord, and the whole list. Later pages only append rows.
                    if(page==1){
                        binding.srView.setEnableLoadMore(true)
                        inviteInfo=it.data
                        binding.tvNowCoinCount.text="${it.data.todayIncome}"
                        binding.tvCoinCount.text="${it.data.totalIncome}"
                        if(it.data.bindAuth==1)
                        binding.rlBinding.visibility=View.VISIBLE
                        else
                        binding.rlBinding.visibility=View.GONE
                        if(it.data.fromsAuth==1)
                            binding.tvRecord.visibility=View.VISIBLE
                        else
                        binding.tvRecord.visibility=View.GONE
                        adapter.list.clear()
                        adapter.list.addAll(it.data.list)
                    }else{
                        // An empty later page turns load-more off on srView, while each page-1
                        // success turns it on. Its rows, if any, are still appended.
                        if(it.data.list.isEmpty()){
                            binding.srView.setEnableLoadMore(false)
                        }
                        adapter.list.addAll(it.data.list)
                    }
                    // Both the replace and append paths end with a full redraw of the list.
                    adapter.notifyDataSetChanged()
                }
                else->{
                    // A non-zero code shows msg and steps a later page back; the list and
                    // inviteInfo keep their current values.
                    if(page>1) page -= 1
                    ToastUtils.showToast(it.msg)
                }
            }
        })
        // The first load on opening uses gender 1, page 1 and no search word.
        requestList("")
    }
}
