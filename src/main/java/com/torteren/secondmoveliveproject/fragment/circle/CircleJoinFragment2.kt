/*
 * Shows the circles the user has joined as a three-column grid, loaded through CircleViewModel in
 * requests of up to 200 items. onCreateView binds the views by hand, registers with EventBus and
 * subscribes to the view model's joined-circle LiveData. Every response goes to onDataLoaded,
 * which fills the adapter, switches load-more on or off and shows or hides the search bar. A
 * pull-to-refresh, a CircleRefreshListEvent or a CircleQuitEvent for a circle the user does not
 * own resets page to 1 and reloads.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleUpdateBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleJoinFragment2 : BaseFragment2() {

    private lateinit var binding: FragmentMsgCircleUpdateBinding
    private lateinit var viewModel: CircleViewModel
    /**
     * Only onRefresh ever sets page, and it sets it to 1, so every response goes down the page-1
     * branch of onDataLoaded and replaces the list.
     */
    private var page = 1
    /**
     * Serves as the request size and as the full-page test in onDataLoaded.
     */
    private var pageSize = 200

    private lateinit var joinAdapter: CircleJoinAdapter

    override fun clearViewCache() {
        viewCache.clear()
    }
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Reacts only when the quit circle was not owned by the user; MyCreateCircleFragment handles
     * owned circles. autoRefresh fires the refresh listener set in initListener, which resets page
     * and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        if (!event.owner) {
            binding.rvRefreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.rvRefreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_msg_circle_update, container, false)
        // Holds the id reported if a required view is missing: ll_search first, then rv_join once
        // the search bar is found.
        var missingId = R.id.ll_search
        val llSearch = view.findViewById<RelativeLayout>(R.id.ll_search)
        if (llSearch != null) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_join)
            if (recyclerView != null) {
                // The layout's root is itself the SmartRefreshLayout, so the same object is passed
                // as both the binding root and its refresh layout.
                val refreshLayout = view as SmartRefreshLayout
                binding = FragmentMsgCircleUpdateBinding(refreshLayout, llSearch, recyclerView, refreshLayout)

                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

                viewModel = CircleViewModel()
                // Uses this view as lifecycle owner, so updates are delivered only while it
                // exists and is started.
                viewModel.joinCircleLiveData.observe(viewLifecycleOwner) {
                    onDataLoaded(it)
                }

                return binding.rootView
            }
            missingId = R.id.rv_join
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun onDataLoaded(it: WrapperBean<*>) {
        // Both spinners are stopped before the result is checked, so they end on success and on
        // error alike.
        binding.rvRefreshLayout.finishRefresh()
        binding.rvRefreshLayout.finishLoadMore()

        if (it.code == 0) {
            if (page == 1) {
                joinAdapter.setList(it.data as ArrayList<CircleBean>)
            } else {
                joinAdapter.list.addAll(it.data as Collection<CircleBean>)
            }
            joinAdapter.notifyDataSetChanged()
            // A full page means more may exist. For example, 200 items enable load-more, while 37
            // items disable it.
            if ((it.data as ArrayList<CircleBean>).size == pageSize) {
                binding.rvRefreshLayout.setEnableLoadMore(true)
            } else {
                binding.rvRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.rvRefreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(it.msg)
        }

        // Runs after both success and error, so the search bar is shown exactly when the adapter
        // ends up empty.
        if (joinAdapter.list.isEmpty()) {
            binding.llSearch.setVisibility(View.VISIBLE)
        } else {
            binding.llSearch.setVisibility(View.GONE)
        }
    }

    override fun initListener() {
        binding.rvRefreshLayout.setOnRefreshListener(OnRefreshListener {
            onRefresh(it)
        })

        binding.llSearch.setOnClickListener {
            onSearchClicked(it)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    private fun onSearchClicked(it: View) {
        val intent = Intent(requireActivity(), CircleSearchActivity::class.java)
        startActivity(intent)
    }

    override fun initData() {
        loadData()
    }

    /**
     * onDataLoaded uses the lateinit joinAdapter, so this must run before any response arrives.
     * isJoin is set on the adapter before it is attached to the grid.
     */
    override fun initView() {
        val activity = requireActivity()
        joinAdapter = CircleJoinAdapter(activity)
        joinAdapter.isJoin = true
        binding.rvJoin.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvJoin.adapter = joinAdapter
    }

    private fun loadData() {
        viewModel.getJoinCircleList(page, pageSize)
    }
}
