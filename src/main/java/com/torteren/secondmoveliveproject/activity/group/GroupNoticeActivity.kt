/*
 * Notice of a group, opened from the group management screen with the group under "data". Plain
 * page: it shows the group's name.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean

class GroupNoticeActivity : AppCompatActivity() {

    private var groupInfo: GroupInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_notice)
        groupInfo = intent.getSerializableExtra("data") as GroupInfoBean?
        findViewById<TextView>(R.id.tv_group_notice_name).text = groupInfo?.minGroupName
    }
}
