/*
 * Lists the circles the current user created in a vertical list, 20 per page, with pull-to-refresh
 * and load-more. The adapter list always ends with a placeholder CircleBean whose isCreate is
 * true. initView adds it at once, page-1 responses replace the list and append it again, and later
 * pages are inserted just before it. loadData sends userId, page, pageSize and type to
 * getCircleList, and results come back through circleListLiveData to onDataLoaded.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMyCreateCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyCreateCircleFragment : BaseFragment2() {

    private lateinit var viewModel: CircleViewModel
    private var page = 1
    /**
     * Sent with each request and compared with the returned count to decide whether load-more
     * stays enabled.
     */
    private var pageSize = 20
    private lateinit var adapter: CircleListAdapter
    private lateinit var binding: FragmentMyCreateCircleBinding

    override fun clearViewCache() {
        viewCache.clear()
    }
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only quits of circles the user owns refresh this list; non-owner quits go to
        // CircleJoinFragment2.
        if (event.owner) {
            binding.rvRefreshLayout.autoRefresh()
        }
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
        val view = inflater.inflate(R.layout.fragment_my_create_circle, container, false)

        // Names the view reported as missing: rv first, then rv_refresh_layout once the
        // RecyclerView is found.
        var missingId = R.id.rv
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv)
        if (recyclerView != null) {
            val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout)
            if (refreshLayout != null) {
                // The root view is cast to LinearLayout, so a layout with a different root type
                // throws ClassCastException here.
                binding = FragmentMyCreateCircleBinding(view as LinearLayout , recyclerView, refreshLayout)

                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

                viewModel = CircleViewModel()
                viewModel.circleListLiveData.observe(viewLifecycleOwner) {
                    onDataLoaded(it)
                }

                return binding.rootView
            }
            missingId = R.id.rv_refresh_layout
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun onDataLoaded(it: WrapperBean<*>) {
        binding.rvRefreshLayout.finishRefresh()
        binding.rvRefreshLayout.finishLoadMore()

        if (it.code == 0) {
            if (page == 1) {
                // setList replaces everything, including the old placeholder, so a new create
                // entry is appended to keep it last.
                adapter.setList(it.data as ArrayList<CircleBean>?)
                val bean = CircleBean()
                bean.isCreate = true
                adapter.list.add(bean)
            } else {
                // insert before the trailing "create" entry
                adapter.list.addAll(adapter.list.size - 1, it.data as Collection<CircleBean>)
            }
            adapter.notifyDataSetChanged()
            // The load-more decision depends on this page's count only. For example, 20 items
            // enable it and 7 items mark the last page.
            if ((it.data as ArrayList<CircleBean>?)!!.size == pageSize) {
                binding.rvRefreshLayout.setEnableLoadMore(true)
            } else {
                binding.rvRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.rvRefreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(it.msg)
        }
    }

    override fun initListener() {
        binding.rvRefreshLayout.setOnRefreshListener(OnRefreshListener {
            onRefresh(it)
        })

        binding.rvRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            onLoadMore(it)
        })
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before requesting, so the response takes the append branch of
        // onDataLoaded.
        page++
        loadData()
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        val activity = requireActivity()
        adapter = CircleListAdapter(activity)
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = adapter
        // Adds the create entry before any data arrives, so it is visible at once and stays the
        // last item once results fill in above it.
        val bean = CircleBean()
        bean.isCreate = true
        adapter.list.add(bean)
        adapter.notifyDataSetChanged()
    }

    private fun loadData() {
        val map = HashMap<String, Any>()
        // Reads the user id from UserManager on every request. page and pageSize come from this
        // fragment's current state.
        map["userId"] = UserManager.getUserInfo(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = 2
        viewModel.getCircleList(map)
    }
}
