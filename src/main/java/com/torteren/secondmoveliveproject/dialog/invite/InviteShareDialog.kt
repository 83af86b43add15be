/*
 * Shows a dialog with two tabs, left and right, and a share row. nvSelected records which tab is
 * active, and the two select methods keep it in step with the tab backgrounds and indicator views.
 * Tapping the share row opens a ShareDialog loaded with bean's inviteUrlNv or inviteUrlNan,
 * depending on that flag at the moment of the tap.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.databinding.InviteShareBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.dialog.ShareDialog

class InviteShareDialog(private val context: AppCompatActivity, private val bean: InviteBean) {
    /**
     * Starts true while init calls neither select method, so the layout's initial look must
     * already show the left tab as selected.
     */
    private var nvSelected = true

    private val binding = inflateBinding()
    val dialog = DialogUtils.createDialog(binding.root)

    init {
        binding.rlLeft.setOnClickListener {
            selectNvTab(it)
        }

        binding.rlRight.setOnClickListener {
            selectNanTab(it)
        }

        // A new ShareDialog is built on every tap, and the URL is chosen from nvSelected at that
        // moment rather than when this dialog was created.
        binding.llCode.setOnClickListener { view: View? ->
            val share = ShareDialog(context)
            if (nvSelected) {
                share.setShareUrl(bean.inviteUrlNv)
            } else {
                share.setShareUrl(bean.inviteUrlNan)
            }
            share.dialog.show()
        }
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): InviteShareBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_invite_share, null, false)
        val llCode = root.findViewById<LinearLayout>(R.id.ll_code)
            ?: throw missingView(root, R.id.ll_code)
        val rlLeft = root.findViewById<RelativeLayout>(R.id.rl_left)
            ?: throw missingView(root, R.id.rl_left)
        val rlRight = root.findViewById<RelativeLayout>(R.id.rl_right)
            ?: throw missingView(root, R.id.rl_right)
        val tvTitle = root.findViewById<TextView>(com.dant.dtapp.R.id.tv_title)
            ?: throw missingView(root, com.dant.dtapp.R.id.tv_title)
        val vLeft = root.findViewById<View>(R.id.v_left)
            ?: throw missingView(root, R.id.v_left)
        val vRight = root.findViewById<View>(R.id.v_right)
            ?: throw missingView(root, R.id.v_right)
        // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return InviteShareBinding(root as LinearLayout, llCode, rlLeft, rlRight, tvTitle, vLeft, vRight)
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Clears the right tab's background, gives the left one its tab shape and shows only vLeft;
     * selectNanTab mirrors this, so together they keep exactly one indicator visible.
     */
    private fun selectNvTab(view: View) {
        binding.rlRight.setBackgroundDrawable(null)
        binding.rlLeft.setBackgroundResource(R.drawable.shape_invite_topleft_tab)
        binding.vLeft.visibility = View.VISIBLE
        binding.vRight.visibility = View.GONE
        nvSelected = true
    }

    private fun selectNanTab(view: View) {
        binding.rlLeft.setBackgroundDrawable(null)
        binding.rlRight.setBackgroundResource(R.drawable.shape_invite_topright_tab)
        binding.vRight.visibility = View.VISIBLE
        binding.vLeft.visibility = View.GONE
        // false means the right tab is active, so a later share tap uses inviteUrlNan.
        nvSelected = false
    }
}
