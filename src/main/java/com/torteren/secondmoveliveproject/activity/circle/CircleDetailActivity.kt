/*
 * A circle's detail page, opened from a recommended circle (the circle under "data" and its id
 * under "circle_id") or from a profile's circle card (only "circle_id"). Plain page: it shows the
 * circle's name, or its id when only the id came.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

class CircleDetailActivity : AppCompatActivity() {

    private var circleBean: CircleBean? = null
    private var circleId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_detail)
        circleBean = intent.getSerializableExtra("data") as CircleBean?
        circleId = intent.getStringExtra("circle_id")
        findViewById<TextView>(R.id.tv_circle_detail_name).text = circleBean?.minGroupName ?: circleId
    }
}
