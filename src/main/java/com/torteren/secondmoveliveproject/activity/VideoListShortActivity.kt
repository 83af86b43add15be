/*
 * A user's short videos, opened from the video wall with that user's id under "user_id". Plain
 * page: it shows the id.
 */
package com.torteren.secondmoveliveproject.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R

class VideoListShortActivity : AppCompatActivity() {

    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list_short)
        userId = intent.getStringExtra("user_id")
        findViewById<TextView>(R.id.tv_video_list_short_user).text = userId
    }
}
