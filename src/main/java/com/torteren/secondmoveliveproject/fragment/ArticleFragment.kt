/*
 * Shows a paged list of DynamicBean items in a RecyclerView and lets the user like or unlike each
 * one. initView registers the ViewModel observers and builds the adapter. initData registers for
 * EventBus and sends the first request, and each time its view becomes visible the page resets
 * to 1 and the list is requested again. articleListData responses either fill the list or switch
 * to the empty-state layout. A tapped row's position is kept in clickedPosition so the laud and
 * unlaud results can update that row, and ArticleRefreshEvent replaces items by id.
 */
package com.torteren.secondmoveliveproject.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.databinding.FragmentArticleBinding
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent
import com.torteren.secondmoveliveproject.viewmodel.ArticleVM
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleFragment : BaseFragment2() {

    private lateinit var articleVM: ArticleVM
    private lateinit var mlist: ArrayList<DynamicBean>
    private lateinit var adapter: DynamicAdapter
    private var selectedBean: DynamicBean? = null
    private lateinit var binding: FragmentArticleBinding

    /**
     * Page number sent with each request. The list observer reads it when the response arrives to
     * choose between replacing and appending, so it must still match the page that was requested.
     */
    private var page = 1
    /**
     * Row of the last tapped item, read by updateLaudState when the laud or unlaud response comes
     * back.
     */
    private var clickedPosition: Int = -1

    /**
     * Id of the user whose items are listed, taken from the "userId" argument; it stays empty when
     * no argument is passed.
     */
    private var otherId: String = ""

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            if (view != null) {
                page = 1
                requestDynamics()
            }
        }
    }

    override fun initListener() {
        binding.ivRefresh.setOnClickListener {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.emptyState.stateLayout.visibility = View.GONE
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // otherId must be set before requestDynamics, because the request map copies its current
        // value.
        arguments?.getString("userId")?.let { otherId = it }
        requestDynamics()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        articleVM = ViewModelProvider(this).get(ArticleVM::class.java)
        // A page 1 response with data replaces the list, and later pages append, so a second page
        // of 20 items grows a 20-item list to 40. An empty page 1 shows the empty state, while an
        // empty later page leaves the shown rows in place. Any nonzero code shows the empty state.
        articleVM.articleListData.observe(viewLifecycleOwner) {
            if (binding.refreshLayout == null) {
                return@observe
            }
            binding.emptyState.stateLayout.show()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it.code == 0) {
                if (it.data != null && it.data.size > 0) {
                    binding.refreshLayout?.visibility = View.VISIBLE
                    binding.emptyState?.stateLayout?.visibility = View.GONE
                    if (page == 1) {
                        mlist.clear()
                        mlist.addAll(it.data!!)
                    } else {
                        mlist.addAll(it.data!!)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    if (page == 1) {
                        binding.refreshLayout.visibility = View.GONE
                        binding.emptyState.stateLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.refreshLayout.visibility = View.GONE
                binding.emptyState.stateLayout.visibility = View.VISIBLE
            }
        }

        articleVM.laudData.observe(requireActivity()) {
            hideLoading()
            if (it.code == 0) {
                updateLaudState(true)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        articleVM.unlaudData.observe(requireActivity()) {
            hideLoading()
            if (it.code == 0) {
                updateLaudState(false)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        mlist = ArrayList();
        // The list observer writes into mlist, while updateLaudState, replaceItem and
        // onMessageEvent read adapter.list, so these methods rely on both holding the same rows.
        adapter = DynamicAdapter(requireActivity(), mlist)
        adapter.list.clear()
        adapter.list.addAll(mlist)
        adapter.notifyDataSetChanged()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener(ArticleRefreshListener(this))
        // Tapping an item whose action is 0 sends a laud, and any other action sends an unlaud.
        // The bean and position are stored first so the response observers know which row to
        // update.
        adapter.itemListener = object : DynamicAdapter.OnItemActionListener {
            override fun onItemAction(position: Int, bean: DynamicBean) {
                showLoading()
                selectedBean = bean
                clickedPosition = position
                if (bean.action == 0) {
                    articleVM.laud(bean.id)
                } else {
                    articleVM.unlaud(bean.id)
                }
            }
        }
    }

    private fun requestDynamics() {
        // Request parameters are the signed-in user's id, otherId, the current page and a fixed
        // page size of 20.
        val map = HashMap<String, Any>()
        map["userId"] = UserManager.getUserInfo(requireActivity()).getData().getId()
        map["otherId"] = otherId
        map["page"] = page
        map["pageSize"] = 20
        articleVM.getDynamics(map)
    }

    private fun updateLaudState(isLaud: Boolean) {
        // After a laud, action becomes 1 and the count rises by one. After an unlaud, action
        // becomes 0 and the count falls by one but is floored at 0, so unlauding a row that shows
        // 0 keeps 0.
        val bean = adapter.list[clickedPosition]
        bean.action = if (isLaud) 1 else 0
        bean.laudCount = if (isLaud) bean.laudCount + 1 else bean.laudCount - 1
        if (bean.laudCount < 0) {
            bean.laudCount = 0
        }
        adapter.notifyDataSetChanged()
    }

    private fun replaceItem(i: Int, bean: DynamicBean) {
        this.adapter.list[i] = bean
        this.adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ArticleRefreshEvent) {
        // The event's own index is tried first and used only if the item there has the same id.
        // Otherwise, for example when the index is -1, every item with a matching id is replaced.
        if (event.index != -1
            && adapter.list[event.index].id == event.bean.id
        ) {
            replaceItem(event.index, event.bean)
            return
        }
        for (i in adapter.list.indices) {
            if (adapter.list[i].id == event.bean.id) {
                replaceItem(i, event.bean)
            }
        }
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and is assigned only here, so every other method that reads it
        // depends on this having run.
        binding = FragmentArticleBinding.inflate(inflater, container, false)
        return binding.root
    }
}
