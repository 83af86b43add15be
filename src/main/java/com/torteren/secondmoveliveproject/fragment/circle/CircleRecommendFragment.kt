/*
 * Shows recommended circles in a two-column grid, where the user selects one and then opens the
 * join page for it. There are two load paths. The first load and pull-to-refresh call
 * loadRecommendedCircles on CircleViewModel. The "换一批" button posts directly through EasyHttp with
 * a CircleRecommendRefreshCallback built around the same viewModel. The recommendCircleList
 * observer clears the selection and redraws on every result. The join button relies on the
 * adapter's selectedPosition, where -1 means nothing is selected.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleRecommendAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.CircleRecommendBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 推荐的圈子
 */
class CircleRecommendFragment : BaseFragment2() {

    private lateinit var binding: CircleRecommendBinding
    private lateinit var viewModel: CircleViewModel


    private lateinit var recommendAdapter: CircleRecommendAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CircleRecommendBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        viewModel = CircleViewModel()
        // 推荐的圈子列表
        viewModel.recommendCircleList.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // 清除选中
            recommendAdapter.selectedPosition = -1
            if (it.code == 0) {
                // On success the list is replaced whole, and on failure the previous list stays in
                // place.
                recommendAdapter.list = it.data as ArrayList<CircleBean>
            } else {
                ToastUtils.showToast(it.msg)
            }

            // Runs in both branches so the cleared selection is redrawn even after an error.
            recommendAdapter.notifyDataSetChanged()
        }
        return binding.rootView
    }


    override fun initData() {
        loadRecommendedCircles()
    }


    /**
     * 查询、加载推荐的圈子列表
     */
    private fun loadRecommendedCircles() {
        viewModel.loadRecommendCircleList()
    }


    override fun initView() {
        recommendAdapter = CircleRecommendAdapter(requireActivity())
        //修改布局管理器为网格布局管理器
        binding.rvRecommend.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.rvRecommend.adapter = recommendAdapter
    }


    override fun initListener() {
        binding.refreshLayout.apR()
        // 刷新
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        // 点击换一批
        binding.tvRefresh.setOnClickListener { onRefreshClicked(it) }
        //点击加入圈子
        binding.tvJoin.setOnClickListener { onJoinClicked(it) }
    }


    //刷新
    private fun onRefreshRequested(it: RefreshLayout) {
        loadRecommendedCircles()
    }


    //点击换一批
    private fun onRefreshClicked(view: View) {
        // Posts with no parameters, and the response is handed to the callback that wraps
        // viewModel.
        val getRandomCircle = EasyHttp.post(BaseNetWorkAllApi.APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH)
        getRandomCircle.execute(CircleViewModel.CircleRecommendRefreshCallback(viewModel))
    }


    //点击加入圈子
    private fun onJoinClicked(view: View) {
        // 选中某个圈子时，跳转到加入圈子页面
        if (recommendAdapter.selectedPosition != -1) {
            // Only runs when a circle is selected. For example, selectedPosition 2 sends list[2]
            // as "data" and its id converted to a string as "circle_id".
            startActivity(
                Intent(requireActivity(), CircleJoinActivity::class.java)
                    .putExtra("data", recommendAdapter.list[recommendAdapter.selectedPosition])
                    .putExtra(
                        "circle_id",
                        recommendAdapter.list[recommendAdapter.selectedPosition].id.toString()
                    )
            )
        }
    }

    /**
     * 事件订阅: 退出圈子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Acts only when the event's owner flag is false, and otherwise leaves the list as it is.
        if (!event.owner) binding.refreshLayout.autoRefresh()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreateView, so the quit event no longer reaches a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

}
