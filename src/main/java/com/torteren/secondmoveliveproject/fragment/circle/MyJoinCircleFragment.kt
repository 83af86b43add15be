/*
 * Shows a paged list of the circles the current user has joined, with a "create" entry always kept
 * as the last row. initView puts that create entry into the adapter. initData, pull-to-refresh and
 * load-more all set page and call loadCircles, which sends the request through CircleViewModel.
 * Each response comes back through circleListData into onCircleListLoaded, which either replaces
 * or extends the list. page is shared between the listeners and that callback, so each response is
 * read against whatever page value is current when it arrives.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMyJoinCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.scwang.smartrefresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我加入的群圈
 */
class MyJoinCircleFragment : BaseFragment2() {

    private lateinit var adapter: CircleListAdapter

    private lateinit var binding: FragmentMyJoinCircleBinding

    /**
     * page is 1-based: 1 means the response replaces the list, and any higher value appends to it.
     */
    private var page = 1
    /**
     * pageSize is also compared with the response size to turn load-more on or off.
     */
    private var pageSize = 20

    private lateinit var viewModel: CircleViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyJoinCircleBinding.inflate(inflater, container, false)

        //注册 EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        viewModel = CircleViewModel()
        // Every response to requestCircleList is delivered to onCircleListLoaded.
        viewModel.circleListData.observe(viewLifecycleOwner) { onCircleListLoaded(it) }
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册 EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * 列表数据获取后
     */
    private fun onCircleListLoaded(bean: WrapperBean<*>) {

        binding.rvRefreshLayout.finishRefresh()
        binding.rvRefreshLayout.finishLoadMore()

        if (bean.code == 0) {
            if (page == 1) {
                // Replacing the list also drops the old create entry, so a new one is appended
                // after the fresh data.
                adapter.setNewList(bean.data as ArrayList<CircleBean>)
                val createCircleBean = CircleBean()
                createCircleBean.isCreate = true
                adapter.list.add(createCircleBean)
            } else {
                //插入到末尾的创建入口之前
                adapter.list.addAll(adapter.list.size - 1, bean.data as ArrayList<CircleBean>)
            }

            adapter.notifyDataSetChanged()

            // With pageSize 20, a response of 20 items turns load-more on, and a response of 7
            // items turns it off.
            if ((bean.data as ArrayList<*>).size == pageSize) binding.rvRefreshLayout.setEnableLoadMore(true)
            else binding.rvRefreshLayout.setEnableLoadMore(false)
        } else {
            binding.rvRefreshLayout.setEnableLoadMore(false)
            ToastUtils.show(bean.msg)
        }
    }

    override fun initListener() {

        binding.rvRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.rvRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }


    private fun onRefresh(it: RefreshLayout) {

        // Resetting page to 1 makes the next response replace the whole list rather than append to
        // it.
        page = 1
        loadCircles()
    }

    private fun onLoadMore(it: RefreshLayout) {
        page += 1
        loadCircles()
    }

    override fun initData() {
        //加载列表
        loadCircles()
    }

    override fun initView() {
        adapter = CircleListAdapter(requireActivity())
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = adapter

        // The create entry is shown before any data loads, and onCircleListLoaded keeps it in the
        // last position.
        val createCircleBean = CircleBean()
        createCircleBean.isCreate = true
        adapter.list.add(createCircleBean)
        adapter.notifyDataSetChanged()
    }

    private fun loadCircles() {

        val map: HashMap<String, Any> = HashMap()
        // The request sends the current user's id, page and pageSize, and type is always 1.
        map["userId"] = UserManager.getInstance(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = 1
        viewModel.requestCircleList(map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent)
    {
        // autoRefresh is called only when event.owner is false, and nothing happens otherwise.
        if(!event.owner)
        {
            binding.rvRefreshLayout.autoRefresh()
        }
       //退出圈子时，强制刷新这个页面
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
