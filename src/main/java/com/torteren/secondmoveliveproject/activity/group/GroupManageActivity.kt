/*
 * Shows the management screen for the group passed as the "data" extra. The back button closes the
 * screen, and the notice row opens GroupNoticeActivity carrying the same group. The activity
 * registers with the default EventBus in onCreate and unregisters in onDestroy. Its subscriber
 * therefore receives CircleInfoChangeEvent posts on the main thread only during that span.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.GroupManageBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupManageActivity : BaseActivityNew() {
    private lateinit var binding: GroupManageBinding
    private var groupInfo: GroupInfoBean? = null
    private var defaultIndex = -1
    private lateinit var viewModel: GroupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupStatusBar(binding.llRoot)

        // Registration happens before the extra is read, so it still occurs when onCreate returns
        // early, and the unregister in onDestroy always has a matching register.
        EventBus.getDefault().register(this)
        viewModel = GroupViewModel()

        binding.ivBack.setOnClickListener { view -> onBackClick(view) }
        binding.llNotice.setOnClickListener { view -> onNoticeClick(view) }

        groupInfo = (intent.getSerializableExtra("data") ?: return) as GroupInfoBean
    }

    override fun usesImmersiveStatusBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onNoticeClick(view: View) {
        startActivity(
            Intent(this, GroupNoticeActivity::class.java)
                .putExtra("data", groupInfo)
        )
    }

    companion object
}
