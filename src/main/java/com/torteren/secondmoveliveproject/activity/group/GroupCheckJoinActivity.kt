/*
 * Shows a group's pending join applications in a paged list and lets a manager agree to or reject
 * each one. onCreate binds the view model's list, agree and reject LiveData to handlers on this
 * activity. It then sets up the list and the refresh layout, and loads page 1 for the group passed
 * as the "data" extra. Agree and reject taps post the logged-in user's id and the application id
 * through EasyHttp, with callbacks built around the same view model. On success, onAgreeResult and
 * onRejectResult reload from page 1; on failure they toast the server message.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.JoinCheckAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean
import com.torteren.secondmoveliveproject.databinding.GroupCheckJoinBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class GroupCheckJoinActivity : BaseActivityNew() {
    private var groupInfo: GroupInfoBean?=null
    private lateinit var binding: GroupCheckJoinBinding
    private lateinit var adapter: JoinCheckAdapter
    /**
     * The page index is 1-based and shared by every loader. onRefresh and the agree and reject
     * results reset it to 1, onLoadMore increments it, and onListResult reads it to choose between
     * replacing and appending, and steps it back when a later page fails.
     */
    private var page = 1
    private lateinit var viewModel: GroupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupCheckJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(binding.llRoot)

        viewModel = GroupViewModel()
        // These observers are tied to this activity's lifecycle, so results are delivered only
        // while it is at least started.
        viewModel.listResult.observe(this, this::onListResult)
        viewModel.agreeResult.observe(this, this::onAgreeResult)
        viewModel.rejectResult.observe(this, this::onRejectResult)

        adapter = JoinCheckAdapter(this)
        adapter.callback = JoinCheckCallback()
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)
        binding.srView.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }
        binding.srView.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        // If the extra is missing, onCreate returns here, leaving groupInfo null and the list
        // never loaded.
        groupInfo = (intent.getSerializableExtra("data") ?: return) as GroupInfoBean
        viewModel.loadJoinApplies(groupInfo!!.id, page)
    }

    private fun onListResult(bean: WrapperBean<*>) {
        // Both refresh-layout calls run before the code check, so they also happen for failed
        // responses.
        binding.srView.finishLoadMore()
        binding.srView.finishRefresh()
        if (bean.code == 0) {
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                adapter.list = bean.data as ArrayList<JoinGroupCheckBean>
            } else {
                // bean.data is cast without a check; for example, with page at 3 the response's
                // items are added after those already shown from pages 1 and 2.
                adapter.list.addAll(bean.data as MutableCollection<out JoinGroupCheckBean>)
            }
            adapter.notifyDataSetChanged()
        } else if (page > 1) {
            page--
        }
    }

    private fun onAgreeResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            page = 1
            viewModel.loadJoinApplies(groupInfo!!.id, page)
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onRejectResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            page = 1
            viewModel.loadJoinApplies(groupInfo!!.id, page)
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        val id = groupInfo?.id ?: return
        viewModel.loadJoinApplies(id, page)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        val id = groupInfo?.id ?: return
        viewModel.loadJoinApplies(id, page)
    }

    private inner class JoinCheckCallback : JoinCheckAdapter.ItemClickCallback {
        override fun onItemClick(bean: JoinGroupCheckBean) {
        }

        override fun onReject(bean: JoinGroupCheckBean) {
            val id = bean.id
            // The body is a JSON object holding the current user's id as userId and the
            // application's id as applyId.
            val map = HashMap<String, Any?>()
            map["userId"] = UserManager.getInstance(BaseAppLication.getAppContext()).data.id
            map["applyId"] = id
            EasyHttp.post(BaseNetWorkAllApi.APPLY_REJECT_JOIN_GROUP)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.RejectJoinCallback(viewModel))
        }

        override fun onAgree(bean: JoinGroupCheckBean) {
            val id = bean.id
            // This builds the same request body as onReject but sends it to the agree endpoint.
            val map = HashMap<String, Any?>()
            map["userId"] = UserManager.getInstance(BaseAppLication.getAppContext()).data.id
            map["applyId"] = id
            EasyHttp.post(BaseNetWorkAllApi.APPLY_AGREE_JOIN_GROUP)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.AgreeJoinCallback(viewModel))
        }

    }
}
