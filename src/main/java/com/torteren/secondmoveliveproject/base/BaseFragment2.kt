/*
 * Base of the view-binding fragments. Each fragment makes its binding in its own onCreateView;
 * once the view exists, initView(), initData() and initListener() run in that order. When the view
 * goes, the fragment's view cache is cleared. It also gives the loading indicator.
 */
package com.torteren.secondmoveliveproject.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment2 : Fragment() {
    private var loading: LoadingDialog? = null

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    open fun clearViewCache() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    fun showLoading() {
        val host = activity ?: return
        (loading ?: LoadingDialog(host).also { loading = it }).show()
    }

    fun hideLoading() {
        loading?.hide()
    }

    override fun onDestroyView() {
        hideLoading()
        clearViewCache()
        super.onDestroyView()
    }
}
