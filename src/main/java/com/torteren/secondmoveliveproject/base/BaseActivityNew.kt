/*
 * Base of the view-binding screens. When usesImmersiveStatusBar() is true (the default) the page
 * draws under a transparent status bar, and the page hands its top view to the root-layout helper
 * right after setContentView so that view is padded down by the status bar height. The five helper
 * names the screens call are one helper. It also gives the loading indicator.
 */
package com.torteren.secondmoveliveproject.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivityNew : AppCompatActivity() {
    private var loading: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (usesImmersiveStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    open fun usesImmersiveStatusBar(): Boolean = true

    /** Pads root down by the status bar height when the page draws under the status bar. */
    protected fun setupStatusBar(root: View) {
        if (!usesImmersiveStatusBar()) return
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
        root.setPadding(root.paddingLeft, root.paddingTop + height, root.paddingRight, root.paddingBottom)
    }

    protected fun setupRootLayout(root: View) = setupStatusBar(root)
    protected fun setRootLayout(root: View) = setupStatusBar(root)
    protected fun initRootLayout(root: View) = setupStatusBar(root)
    protected fun setStatusBarPadding(root: View) = setupStatusBar(root)

    fun showLoading() {
        (loading ?: LoadingDialog(this).also { loading = it }).show()
    }

    fun hideLoading() {
        loading?.hide()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
