/*
 * Members of a circle; opened from the circle settings, with the circle under "data". Plain page: it
 * shows the circle's name.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

class CircleMemberActivity : AppCompatActivity() {

    private var circleBean: CircleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_member)
        circleBean = intent.getSerializableExtra("data") as CircleBean?
        findViewById<TextView>(R.id.tv_circle_member_name).text = circleBean?.minGroupName
    }
}
