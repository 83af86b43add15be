/*
 * Shows the circles the current user has joined in a three-column grid with pull-to-refresh. Both
 * the first load and a refresh go through loadJoinedCircles, which sends the user id, page,
 * pageSize and type to CircleViewModel. The result comes back through the joinCircleList observer
 * registered in onCreateView. That observer replaces or appends the adapter data depending on
 * page, and shows the search entry only while the list is empty. Refresh-list and quit-circle
 * events from EventBus both call autoRefresh on the refresh layout.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.CircleJoinBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已加入的圈子
 */
class CircleJoinFragment : BaseFragment2() {

    private lateinit var binding: CircleJoinBinding
    private lateinit var viewModel: CircleViewModel
    /**
     * Starts at 1 and is set back to 1 on refresh, so the observer replaces the adapter data
     * instead of appending to it.
     */
    private var page: Int = 1
    /**
     * Sent with each request and also compared with the returned count to turn load-more on or
     * off.
     */
    private var pageSize: Int = 200
    private lateinit var joinAdapter: CircleJoinAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CircleJoinBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        viewModel = CircleViewModel()
        // Observes with this view as lifecycle owner, so results arrive on the main thread while
        // the view is active.
        viewModel.joinCircleList.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            if (it.code == 0) {
                // Page 1 replaces the whole list, and any later page is appended to the existing
                // items.
                if (page == 1) {
                    // The cast assumes the response data is an ArrayList of CircleBean, and any
                    // other list type would throw here.
                    joinAdapter.setNewData(it.data as ArrayList<CircleBean>)
                } else {
                    joinAdapter.list.addAll(it.data as ArrayList<CircleBean>)
                }
                joinAdapter.notifyDataSetChanged()
                // True only when a full page came back: 200 items with pageSize 200 passes true,
                // 150 passes false.
                binding.refreshLayout.setEnableLoadMore(it.data.size == this.pageSize)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(it.msg)
            }

            // Checked after both success and failure, so a failed first load that leaves the list
            // empty still shows the search entry.
            if (joinAdapter.list.size == 0) {
                binding.llSearch.visibility = View.VISIBLE
            } else {
                binding.llSearch.visibility = View.GONE
            }

        }
        return binding.root
    }

    override fun initData() {
        loadJoinedCircles()
    }

    override fun initView() {
        joinAdapter = CircleJoinAdapter(requireActivity())
        //修改布局管理器为网格布局管理器
        binding.rvJoin.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvJoin.adapter = joinAdapter
    }

    override fun initListener() {
        // 刷新
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        // 点击前往圈子搜索
        binding.llSearch.setOnClickListener { onSearchClicked(it) }
    }


    // 刷新
    private fun onRefreshRequested(it: RefreshLayout) {
        page = 1
        loadJoinedCircles()
    }


    // 点击前往圈子搜索
    private fun onSearchClicked(view: View) {
        startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
    }

    // 查询、加载已加入的圈子列表
    private fun loadJoinedCircles() {
        val par = HashMap<String, Any>()
        println("==========================? " + UserManager.getUserInfo(requireActivity()).data.id)
        // The user id is read from the info stored by UserManager, so it must be available before
        // this request is built.
        par["userId"] = UserManager.getUserInfo(requireActivity()).data.id
        par["page"] = page
        par["pageSize"] = pageSize
        // The type is always 1 for the joined list.
        par["type"] = 1
        viewModel.loadJoinCircleList(par)
    }


    /**
     * 事件订阅: 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        // Handled the same way as the quit event below.
        binding.refreshLayout.autoRefresh()
    }


    /**
     * 事件订阅: 退出圈子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        binding.refreshLayout.autoRefresh()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreateView, so events stop arriving after the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
