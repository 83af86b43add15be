/*
 * Shows a circle's sign-in posts as a paged, pull-to-refresh list, with a small pager of sign-in
 * summary pages above it. onCreate builds the binding by hand and wires LiveData observers from
 * two view models. When the intent carries a CircleBean under "data", it requests the sign-in
 * summary, then it always requests the first page of posts. Results come back through one callback
 * per observer: list pages are replaced or appended, a like result patches one row, and other post
 * operations reload from page one. The fields page and selectedPosition are shared between the
 * click handlers and these asynchronous callbacks.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleDynamicAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInListBinding
import com.torteren.secondmoveliveproject.dialog.MoreActionDialog
import com.torteren.secondmoveliveproject.fragment.circle.SignInFragment
import com.torteren.secondmoveliveproject.fragment.circle.SignInManagerFragment
import com.torteren.secondmoveliveproject.viewmodel.Circle2ViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.ArrayList
import java.util.HashMap

class CircleSignInListActivity : BaseActivityNew() {

    private lateinit var binding: CircleSignInListBinding
    private lateinit var viewModel: CircleViewModel
    private lateinit var circle2VM: Circle2ViewModel
    private var adapter: CircleDynamicAdapter? = null
    private var circleBean: CircleBean? = null
    /**
     * 1-based page index sent with each list request. It is reset to 1 on refresh or after a
     * successful operation, and raised before a load-more request.
     */
    private var page = 1
    /**
     * Number of items requested per page. onSignInListLoaded also compares each response's size
     * against it to decide whether another page may exist.
     */
    private var pageSize = 10
    /**
     * Row index of the last like or unlike click, -1 until the first one. The like and unlike
     * result callbacks patch this row, so it must still point at the same item when the response
     * arrives.
     */
    private var selectedPosition = -1
    /**
     * Backing list for SignInPagerAdapter. It is filled with one page when the sign-in summary
     * first arrives.
     */
    private val fragments = ArrayList<Fragment>()
    private var signInFragment: SignInFragment? = null
    private var signInManagerFragment: SignInManagerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the binding below is assembled from views looked up in this
        // tree.
        val view = layoutInflater.inflate(R.layout.activity_circle_sign_in_list, null, false)
        // Looks up a required view of the layout, failing on the first one that is missing
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appBarLayout = requireView<AppBarLayout>(R.id.appBarLayout)
        val ivBack = requireView<ImageView>(R.id.iv_back)
        val llIndicator = requireView<LinearLayout>(R.id.ll_indicator)
        val llRoot = requireView<RelativeLayout>(R.id.ll_root)
        val pointerLeft = requireView<ImageView>(R.id.pointer_left)
        val pointerRight = requireView<ImageView>(R.id.pointer_right)
        val refreshLayout = requireView<SmartRefreshLayout>(R.id.refresh_layout)
        val rvCircleSignIn = requireView<RecyclerView>(R.id.rv_circle_sign_in)
        val vpSignIn = requireView<ViewPager>(R.id.vp_sign_in)
        // The root view is cast to LinearLayout here, so the layout's root must be one or the cast
        // throws.
        binding = CircleSignInListBinding(
            view as LinearLayout, appBarLayout, ivBack, llIndicator, llRoot,
            pointerLeft, pointerRight, refreshLayout, rvCircleSignIn, vpSignIn
        )
        setContentView(binding.rootView)
        setRootLayout(binding.llRoot)
        viewModel = CircleViewModel()
        circle2VM = Circle2ViewModel()

        // Observers are registered before any request starts further down, so no first result is
        // missed. Each one receives a WrapperBean, and the handlers treat code 0 as success.
        viewModel.dynamicListData.observe(this) { onSignInListLoaded(it) }
        viewModel.likeData.observe(this) { onLikeResult(it) }
        viewModel.cancelLikeData.observe(this) { onCancelLikeResult(it) }
        viewModel.dynamicOperateData.observe(this) { onRefreshResult(it) }
        circle2VM.signInInfoData.observe(this) { onSignInInfoLoaded(it) }

        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        binding.vpSignIn.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            // Two-dot indicator: page 0 highlights the left dot, and any other page highlights the
            // right one.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator_select)
                    binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator)

                } else {
                    binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator)
                    binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator_select)
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        adapter = CircleDynamicAdapter(this)
        binding.rvCircleSignIn.adapter = adapter
        binding.rvCircleSignIn.layoutManager = LinearLayoutManager(this)

        adapter?.onItemActionListener = object : CircleDynamicAdapter.DynamicActionListener {
            override fun onItemClick(position: Int, bean: CircleDynamicBean) {

            }

            // Stores the row before calling the view model. isLiked chooses between unlike and
            // like, and both calls are keyed by the post id and the current user id.
            override fun onLikeClick(position: Int, isLiked: Boolean) {
                selectedPosition = position
                if (isLiked) {
                    viewModel.cancelLikeDynamic(
                        adapter!!.list[position].id.toString(),
                        UserManager.getUserInfo(this@CircleSignInListActivity).data.id.toString()
                    )
                } else {
                    viewModel.likeDynamic(
                        adapter!!.list[position].id.toString(),
                        UserManager.getUserInfo(this@CircleSignInListActivity).data.id.toString()
                    )
                }
            }

            // Builds a menu with one entry. The selected label is matched by string against the
            // branches below, so the added label and the matched label must stay identical.
            override fun onMoreClick(bean: CircleDynamicBean) {
                val dialog = MoreActionDialog(this@CircleSignInListActivity)
                dialog.binding.tvTitle.text = "更多"
                val items = ArrayList<String>()
                items.add("删除")
                dialog.setData(items)
                dialog.callback = object : MoreActionDialog.MoreActionCallback {
                    override fun onMenuItemSelected(item: String) {
                        when (item) {
                            "删除" -> {
                                viewModel.deleteDynamic(
                                    bean.id.toString(),
                                    UserManager.getUserInfo(this@CircleSignInListActivity).data.id.toString()
                                )
                            }

                            "置顶", "取消置顶" -> {
                                // The new value is 2 unless the post already holds 2, in which
                                // case it is 1, so each selection toggles between the two. The
                                // essence branch below follows the same rule.
                                viewModel.setTop(
                                    bean.id.toString(),
                                    UserManager.getUserInfo(this@CircleSignInListActivity).data.id.toString(),
                                    if (bean.isTop != 2) 2 else 1
                                )
                            }

                            "精华", "取消精华" -> {
                                viewModel.setEssence(
                                    bean.id.toString(),
                                    UserManager.getUserInfo(this@CircleSignInListActivity).data.id.toString(),
                                    if (bean.isEssence != 2) 2 else 1
                                )
                            }
                        }
                    }

                }
            }
        }

        // Without this extra, circleBean stays null and no sign-in summary is requested.
        val circle = intent.getSerializableExtra("data")
        if (null != circle) {
            circleBean = circle as CircleBean
            val map = HashMap<String, Any>()
            map["userId"] = UserManager.getUserInfo(this).data.id
            map["groupId"] = circleBean!!.id
            circle2VM.loadSignInInfo(map)
        }
        loadSignInList()
    }

    /**
     * Handles both refresh and load-more results. Both spinners are stopped whatever the outcome,
     * then page 1 replaces the adapter's data while later pages are appended to it.
     */
    private fun onSignInListLoaded(bean: WrapperBean<*>) {
        hideLoading()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (bean.code == 0) {
            if (page == 1) {
                adapter!!.setData(bean.data as ArrayList<CircleDynamicBean>)
            } else {
                adapter!!.list.addAll(bean.data as ArrayList<CircleDynamicBean>)
            }
            adapter!!.notifyDataSetChanged()

            // A full page means more may follow. With pageSize 10, a response of 10 items keeps
            // load-more on, while 7 items turn it off.
            if ((bean.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On failure, load-more is disabled and the server's message is shown.
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.show(bean.msg)
        }
    }

    private fun onLikeResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            // On success the server returns the new action value in data, which is parsed as an
            // integer. The count is raised by one locally instead of being fetched again.
            adapter!!.list[selectedPosition].action = bean.data.toString().toInt()
            adapter!!.list[selectedPosition].laudCount++
            adapter!!.notifyItemChanged(selectedPosition)
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    private fun onCancelLikeResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            // Unliking resets action to 0 and lowers the local count by one.
            adapter!!.list[selectedPosition].action = 0
            adapter!!.list[selectedPosition].laudCount--
            adapter!!.notifyItemChanged(selectedPosition)
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    /**
     * Any successful result reported on dynamicOperateData reloads the list from page 1, so the
     * shown rows match the server.
     */
    private fun onRefreshResult(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            page = 1
            loadSignInList()
        } else {
            ToastUtils.show(bean.msg)
        }
    }

    /**
     * The first successful summary creates the pager. Role 2 gets the manager page and any other
     * role gets the member page, each receiving the summary under "data". If both page fields are
     * already set, the summary is pushed into them instead.
     */
    private fun onSignInInfoLoaded(bean: WrapperBean<*>) {
        if (bean.code == 0) {
            val signInInfo = bean.data as CircleSignInInfoBean
            if (null != signInFragment && null != signInManagerFragment) {
                signInFragment?.updateSignInInfo(signInInfo)
                signInManagerFragment?.updateSignInInfo(signInInfo)
            } else {
                val args = Bundle()
                args.putSerializable("data", signInInfo)
                if (circleBean?.role == 2) {
                    signInManagerFragment = SignInManagerFragment()
                    signInManagerFragment!!.arguments = args
                    fragments.add(signInManagerFragment!!)
                } else {
                    signInFragment = SignInFragment()
                    signInFragment!!.arguments = args
                    fragments.add(signInFragment!!)
                }

                binding.vpSignIn.adapter = SignInPagerAdapter(supportFragmentManager)
                // Sets the offscreen limit to the page count, so every created page stays
                // attached.
                binding.vpSignIn.offscreenPageLimit = fragments.size
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadSignInList()
    }

    /**
     * Advances the page before requesting, so the request asks for the next page.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadSignInList()
    }

    /**
     * Builds the request for the current page, filtered by the trendsLabel string. It reads
     * circleBean, so the intent extra must have been present.
     */
    private fun loadSignInList() {
        val map = HashMap<String, Any>()
        map["userId"] = UserManager.getUserInfo(this).data.id
        map["groupId"] = circleBean!!.id
        map["trendsLabel"] = "签到"
        map["page"] = page
        map["pageSize"] = pageSize
        viewModel.loadDynamicList(map)
    }

    /**
     * Serves pages directly from fragments, and its count follows that list's size.
     */
    inner class SignInPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Returns the fragment stored at this position in fragments.
         */
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
    }
}
